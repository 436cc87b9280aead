package com.meta.chat;

import com.meta.chat.util.Logger;
import com.meta.chat.view.DialogSelectListener;

/**
 * Turns the chosen dialog index into an age.
 */
class RegistIndexDialogListener extends DialogSelectListener {
	
	final RegistActivity activity;

	RegistIndexDialogListener(RegistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(int selectedIndex, String item) {
		Logger.logInfo(RegistActivity.TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
		// Index 0 gives MIN_AGE and each step adds one year, so index 4 gives 18.
		activity.age = selectedIndex + RegistActivity.MIN_AGE;
	}
	
}
