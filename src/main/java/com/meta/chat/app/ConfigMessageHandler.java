/*
 * Listens for the server's config reply; only on code 1 does it parse the data as JSON parameters
 * and store them in the account settings, and other codes are ignored.
 */
package com.meta.chat.app;

import com.meta.chat.bridge.MessageListener;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonParams;

/**
 * Saves the server's config reply (getConfig) in the account's settings.
 */
class ConfigMessageHandler implements MessageListener {
	final MsService service;

	ConfigMessageHandler(MsService service) {
		this.service = service;
	}

	@Override
	public void onMessage(int code, Object data, String tag) {
		if (code == 1) {
			new UserAccount(service).saveConfig(new JsonParams(data.toString()));
		}
	}
}
