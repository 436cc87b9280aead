/*
 * Opens MeetLaunchActivity from MeetFragment with request code 1001, so the fragment's
 * onActivityResult receives what the launch screen returns.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

class MeetLaunchClickListener implements View.OnClickListener {

	final MeetFragment owner;
	
	MeetLaunchClickListener(MeetFragment instance) {
		owner = instance;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.appContext,
                MeetLaunchActivity.class);
        owner.startActivityForResult(intent, 1001);
	}
}
