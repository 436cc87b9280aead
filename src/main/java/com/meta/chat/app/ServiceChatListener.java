package com.meta.chat.app;

import com.meta.chat.ice.ChatListener;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.util.Logger;

/**
 * Takes each pushed message on the main thread: the service's listeners see it, it is stored by
 * its msgtype (0 private chat and the conversation list, 1 a visitor, 2 a bottle, 6 and 7 the
 * hall), and outside the hall it is notified while the app is not in front.
 */
class ServiceChatListener implements ChatListener {
	final MsService service;

	ServiceChatListener(MsService service) {
		this.service = service;
	}

	@Override
	public void onMessage(String message) {
		JsonMessage json = new JsonMessage(message);
		// Listeners see every message, hall messages included, before anything is stored.
		service.notifyListeners(json);
		ChatManager helper = MsApplication.getInstance().getHelper();
		ChatMessage chat = new ChatMessage(json);
		switch (json.getMsgType()) {
		case 0:
			// A private chat is stored in the record, then in the conversation list with unread
			// count 1.
			helper.saveChatRecord(chat);
			helper.saveIncomingChat(service, chat, 1);
			break;
		case 1:
			helper.saveVisit(json.getTargetName(), json.getName(), false);
			break;
		case 2:
			// A bottle is stored as a feed entry.
			helper.saveChatFeed(chat);
			break;
		case 6:
		case 7:
			helper.saveRoomChat(chat);
			helper.saveRoomState(message);
			// Hall messages return here, so they never raise a notification.
			return;
		}
		// An msgtype not listed is stored nowhere but can still be notified.
		if (!service.isAppInForeground()) {
			service.showNotification(json, null);
		}
	}

	@Override
	public void onConnected() {
		Logger.logInfo("MsService", "chat connected");
	}

	@Override
	public void onDisconnected() {
		Logger.logInfo("MsService", "chat disconnected");
		// Lets the service react to the lost connection.
		service.connectionClosed();
	}
}
