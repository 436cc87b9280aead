/*
 * Opens SettingsActivity from MeActivity with an explicit intent; it asks for no result, so
 * nothing comes back.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

class MeSettingsClickListener implements View.OnClickListener {
	
	final MeActivity owner;
	
	MeSettingsClickListener(MeActivity instance) {
		owner = instance;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner, SettingsActivity.class);
        owner.startActivity(intent);
    }
}
