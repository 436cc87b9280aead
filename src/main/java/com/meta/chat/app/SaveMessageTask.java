package com.meta.chat.app;

import com.meta.chat.model.ChatMessage;

/**
 * Puts a message this user sent at the top of its conversation, with no unread count.
 */
class SaveMessageTask implements Runnable {
	final MsService service;
	private final ChatMessage message;

	SaveMessageTask(MsService service, ChatMessage message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		// The unread count is 0 because this user sent the message, while incoming private
		// messages are saved with 1.
		MsApplication.getInstance().getHelper().saveIncomingChat(service, message, 0);
	}
}
