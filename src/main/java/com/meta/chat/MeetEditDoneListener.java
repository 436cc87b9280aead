/*
 * Done button of MeetEditActivity: returns the edited subject text as the subject extra with
 * result code 1, then closes.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

class MeetEditDoneListener implements View.OnClickListener {
	
	final MeetEditActivity owner;
	
	MeetEditDoneListener(MeetEditActivity instance) {
		owner = instance;
	}

	@Override
	public void onClick(View v)
	{
		Intent data = new Intent();
		data.putExtra("subject", owner.subjectEdit.getText().toString());
		owner.setResult(1, data);
		owner.finish();
	}
}
