package com.meta.chat.ice;

import Glacier2.Callback_Router_refreshSession;
import Ice.LocalException;
import Ice.UserException;

import com.meta.chat.util.Logger;

/**
 * Session refresh result: success records the time, and failure (a lost connection, or a router
 * that holds no session for it) is passed on to the connection.
 */
class PingCallback extends Callback_Router_refreshSession {

	final Connection owner;

	PingCallback(Connection outer) {
		this.owner = outer;
	}

	@Override
	public void response() {
		Logger.logInfo("ice", "refreshSession response");
		// Time of the last successful ping, in epoch milliseconds.
		owner.lastPingTime = System.currentTimeMillis();
	}

	@Override
	public void exception(LocalException e) {
		Logger.logInfo("ice", "refreshSession exception");

		owner.onPingFailed(e.toString());
	}

	@Override
	public void exception(UserException e) {
		owner.onPingFailed(e.toString());
	}
}
