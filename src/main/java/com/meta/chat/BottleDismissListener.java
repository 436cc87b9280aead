package com.meta.chat;

import android.content.DialogInterface;

/**
 * Refreshes the beach when an opened bottle is closed.
 */
class BottleDismissListener implements DialogInterface.OnDismissListener {
	final BeachActivity activity;

	BottleDismissListener(BeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any close, whether answered, thrown back or left blank, redraws the beach.
		activity.refreshBeachView();
	}
}
