package com.meta.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the hall tab's list closes the face panel.
 */
class ListTouchListener implements View.OnTouchListener {
	final HallFragment fragment;

	ListTouchListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.sendView.hideFaceView();
		// Returning false leaves the touch to the list, so scrolling and clicks still work.
		return false;
	}
}
