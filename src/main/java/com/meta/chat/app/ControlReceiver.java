package com.meta.chat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The play button of the player's notification: pauses or resumes playback.
 */
class ControlReceiver extends BroadcastReceiver {
	final VoiceService service;

	ControlReceiver(VoiceService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not inspected, so every broadcast toggles and two deliveries cancel each
		// other out.
		service.togglePause();
	}
}
