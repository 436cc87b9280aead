/*
 * Timer task that moves the seek bar to the voice player's position, scaled to the bar's maximum.
 * It does so only while the player is playing and the bar is not pressed.
 */
package com.meta.chat.view;

import com.meta.chat.app.VoiceService;

import java.util.TimerTask;

class SeekbarUpdateTask extends TimerTask {
	final SeekbarView view;

	SeekbarUpdateTask(SeekbarView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (VoiceService.player != null && VoiceService.player.isPlaying() && !this.view.progressBar.isPressed()) {
			int time = VoiceService.player.getCurrentPosition();
			int duration = VoiceService.player.getDuration();
			if (duration > 0) {
				// For example, 30000 ms into a 60000 ms clip, with a maximum of 100, gives 50.
				this.view.progress = time * this.view.progressBar.getMax() / duration;
				this.view.progressBar.setProgress(this.view.progress);
			}
		}
	}
}
