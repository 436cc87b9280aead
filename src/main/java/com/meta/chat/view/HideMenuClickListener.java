/*
 * Click handler that hides the send view's face panel if it is showing; otherwise a click changes
 * nothing.
 */
package com.meta.chat.view;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
	final SendView sendView;

	HideMenuClickListener(SendView sendView) {
		this.sendView = sendView;
	}

	@Override
	public void onClick(View v) {
		if (this.sendView.faceView.getVisibility() == View.VISIBLE) {
			this.sendView.faceView.setVisibility(View.GONE);
		}
	}
}
