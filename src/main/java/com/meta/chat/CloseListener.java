package com.meta.chat;

import android.view.View;

/**
 * Hides the main screen's new-message tip bar.
 */
class CloseListener implements View.OnClickListener {
	final MainActivity activity;

	CloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only hides the bar. Nothing is opened.
		activity.tipLayout.setVisibility(View.GONE);
	}
}
