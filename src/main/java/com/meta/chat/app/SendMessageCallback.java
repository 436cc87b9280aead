package com.meta.chat.app;

import com.meta.chat.ice.MessageCallback;
import com.meta.chat.model.ChatMessage;

import Ice.LocalException;
import LanmeRa.Callback_ChatSession_Send;

/**
 * The outcome of sending a chat message: it is stored as sent (state 1) or failed (state 2), and
 * the given callback, else the service's, hears of it on the main thread.
 */
class SendMessageCallback extends Callback_ChatSession_Send {
	final MsService service;
	private final String to;
	private final String userId;
	private final String content;
	private final int type;
	private final MessageCallback callback;

	SendMessageCallback(MsService service, String to, String userId, String content, int type,
			MessageCallback callback) {
		this.service = service;
		this.to = to;
		this.userId = userId;
		this.content = content;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void response() {
		// State 1 means sent.
		report(1, true);
	}

	@Override
	public void exception(LocalException e) {
		// State 2 means failed. The exception itself is not passed on.
		report(2, false);
	}

	private void report(int state, final boolean sent) {
		// The message is built on the thread that runs this callback. Only the status report moves
		// to the main thread.
		final ChatMessage message = service.createMessage(to, userId, content, state, type);
		service.mainHandler.post(new Runnable() {
			public void run() {
				// Read when the runnable runs, so a service callback set after sending is used.
				// With neither set, the status goes nowhere.
				MessageCallback target = callback != null ? callback : service.callback;
				if (target != null) {
					target.onStatus(message, sent);
				}
			}
		});
	}
}
