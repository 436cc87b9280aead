/*
 * Touch handler that closes the face panel and the keyboard on any touch, returning false so the
 * touched view still handles the event.
 */
package com.meta.chat;

import android.view.MotionEvent;
import android.view.View;

class HallTouchListener implements View.OnTouchListener {

	final HallActivity activity;

	HallTouchListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.sendView.hideFaceView();
		activity.hideKeyboard();
		return false;
	}
}
