package com.meta.chat.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

/**
 * Plays one voice file at a time and runs its row's animation while it plays.
 */
public class VoicePlayer implements MediaPlayer.OnCompletionListener {
	private AnimationDrawable animation;
	private MediaPlayer player;

	public VoicePlayer(AnimationDrawable animation) {
		this.animation = animation;
	}

	public void setAnimation(AnimationDrawable animation) {
		this.animation = animation;
	}

	/**
	 * Stops what plays, then plays the file from the given position in milliseconds.
	 */
	public void prepare(int position, String path) {
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.setOnCompletionListener(this);
			player.prepare();
			player.seekTo(position);
			player.start();
		} catch (Exception e) {
			Logger.error("VoicePlayer", e);
			stop();
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (animation != null) {
			animation.stop();
			animation.selectDrawable(0);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}
}
