/*
 * Re-establishes a session when run: if the stored account is logged in, it sets up the bridge
 * with that account and logs the service in under its username.
 */
package com.meta.chat.app;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.cache.UserAccount;

class RefreshTask implements Runnable {

	private final UserAccount prefs;

	final TAReceiver owner;

	RefreshTask(TAReceiver receiver, UserAccount prefs) {
		this.owner = receiver;
		this.prefs = prefs;
	}

	@Override
	public void run() {
		if (prefs.isLoggedIn()) {
			BridgeHandler.getInstance().init(prefs);
			MsApplication.getInstance().getService().login(prefs.getUsername());
		}
	}
}
