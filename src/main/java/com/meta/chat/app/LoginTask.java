package com.meta.chat.app;

import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.Connection;
import com.meta.chat.util.Logger;

/**
 * Opens the chat connection for a user off the main thread, on the chat host that the settings
 * name (ice_host, else AppUrls.host).
 */
class LoginTask implements Runnable {
	final MsService service;
	private final String userId;

	LoginTask(MsService service, String userId) {
		this.service = service;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			UserAccount account = new UserAccount(service);
			// ice_host from the settings wins, and AppUrls.host is the fallback.
			Connection connection = Connection.open(account.getString("ice_host", AppUrls.host),
					userId, account.getPassword());
			// The connection is started before the chat listeners hear of the user.
			service.startConnection(connection);
			service.notifyChatListener(userId);
		} catch (Exception e) {
			Logger.error("LoginTask", "chat login failed for " + userId, e);
		} finally {
			// Cleared on success and on failure alike, so a later broadcast can reconnect.
			service.connecting = false;
		}
	}
}
