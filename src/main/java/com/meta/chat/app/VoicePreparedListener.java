/*
 * Once the player is prepared, it starts playback, seeks to startPosition only when that is
 * positive, and then asks the service to show its notification.
 */
package com.meta.chat.app;

import android.media.MediaPlayer;

final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

	final VoiceService service;
	private int startPosition;

	public VoicePreparedListener(VoiceService service, int startPosition) {
		this.service = service;
		this.startPosition = startPosition;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (startPosition > 0) {
			mp.seekTo(startPosition);
		}
		service.showNotification();
	}

}
