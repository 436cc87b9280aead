/*
 * Press-and-hold control for voice messages. Pressing shows the recording popup centred over the
 * list and starts recording, and lifting dismisses the popup. Dragging more than 50 pixels above
 * the button's top cancels instead.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.base.app.R;

class VoiceTouchListener implements View.OnTouchListener {
	final SendExtraView sendExtraView;

	VoiceTouchListener(SendExtraView sendExtraView) {
		this.sendExtraView = sendExtraView;
	}

	@SuppressLint({ "ShowToast", "ClickableViewAccessibility" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean down = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.mic_bottom_p);
			this.sendExtraView.micPopup.showAtLocation(this.sendExtraView.listView, Gravity.CENTER, 0, 0);
			this.sendExtraView.micPopup.startRecord();
			down = true;
			break;
		case MotionEvent.ACTION_UP:
			this.sendExtraView.micPopup.dismiss();
			down = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			// sliding up off the button cancels the recording
			if (y < -50) {
				this.sendExtraView.micPopup.cancel();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			down = true;
			break;
		}
		// Move events return false, so the view's own onTouchEvent also sees them.
		return down;
	}
}
