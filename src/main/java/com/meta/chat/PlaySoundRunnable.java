package com.meta.chat;

/**
 * Starts the beach's background sound, looping, once it has had time to load.
 */
class PlaySoundRunnable implements Runnable {
	final BeachActivity activity;
	private final int soundId;

	PlaySoundRunnable(BeachActivity activity, int soundId) {
		this.activity = activity;
		this.soundId = soundId;
	}

	@Override
	public void run() {
		// A loop count of -1 repeats the sound until it is stopped. It plays at full volume on
		// both channels, priority 0, normal rate.
		activity.soundPool.play(soundId, 1.0f, 1.0f, 0, -1, 1.0f);
	}
}
