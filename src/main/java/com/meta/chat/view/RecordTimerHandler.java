/*
 * Drives the recording popup's display. Each message 1 updates the elapsed mm:ss text and the
 * amplitude bar, then posts itself again after 80 ms, until the timer is removed or more than 60
 * seconds have passed.
 */
package com.meta.chat.view;

import android.os.Handler;
import android.os.Message;

class RecordTimerHandler extends Handler {
	final VoiceRecordPopup owner;

	RecordTimerHandler(VoiceRecordPopup owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			long seconds = (System.currentTimeMillis() - owner.startTime) / 1000;
			// recordings are limited to one minute
			if (seconds > 60) {
				// dismissing stops the recording, and with it this timer
				owner.dismiss();
				return;
			}
			// For example, 75 seconds shows 01:15.
			String txt = owner.formatTime(seconds / 60) + ":" + owner.formatTime(seconds % 60);
			owner.timeText.setText(txt);
			if (owner.recorder != null) {
				int amp = owner.recorder.getMaxAmplitude();
				int max = owner.amplitudeView.getMax();
				// Clamped so that a loud peak never goes past the bar's maximum.
				amp = Math.min(amp, max);
				owner.amplitudeView.setProgress(amp);
			}
			owner.timerHandler.sendEmptyMessageDelayed(1, 80);
		}
	}

}
