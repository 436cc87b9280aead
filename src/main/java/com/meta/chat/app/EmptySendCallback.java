package com.meta.chat.app;

import com.meta.chat.util.Logger;

import Ice.LocalException;
import LanmeRa.Callback_ChatSession_Send;

/**
 * For sends whose outcome nobody waits for, such as a visit notice; a failure is only logged.
 */
class EmptySendCallback extends Callback_ChatSession_Send {
	final MsService service;

	EmptySendCallback(MsService service) {
		this.service = service;
	}

	@Override
	public void response() {
	}

	@Override
	public void exception(LocalException e) {
		// A failure is not retried and is not shown to the user.
		Logger.warn("MsService", "send failed: " + e);
	}
}
