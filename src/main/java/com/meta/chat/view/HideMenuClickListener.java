package com.meta.chat.view;

import android.view.View;

/**
 * Hides the send menu if it is currently visible.
 */
class HideMenuClickListener implements View.OnClickListener {
	final SendView sendView;

	HideMenuClickListener(SendView sendView) {
		this.sendView = sendView;
	}

	@Override
	public void onClick(View v) {
		// 0 is View.VISIBLE.
		if (this.sendView.faceView.getVisibility() == 0) {
			this.sendView.faceView.setVisibility(View.GONE);
		}
	}
}
