package com.meta.chat.app;

import com.meta.chat.ice.ReadyCallback;
import com.meta.chat.util.Logger;

/**
 * Told on the main thread once the chat connection of a login is ready.
 */
class LoginErrorHandler implements ReadyCallback {
	final MsService service;

	LoginErrorHandler(MsService service) {
		this.service = service;
	}

	@Override
	public void onReady() {
		// Only logs. userId is read when this is called, so the log names the user of that moment.
		Logger.logInfo("MsService", "chat ready for " + service.userId);
	}
}
