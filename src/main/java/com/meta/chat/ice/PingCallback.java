package com.meta.chat.ice;

import Ice.Callback_Object_ice_ping;
import Ice.LocalException;

import com.meta.chat.util.Logger;

/**
 * Ping result: success records the time, and failure is passed on to the connection.
 */
class PingCallback extends Callback_Object_ice_ping {

	final Connection owner;

	PingCallback(Connection outer) {
		this.owner = outer;
	}

	@Override
	public void response() {
		Logger.logInfo("ice", "begin_ice_ping response");
		// Time of the last successful ping, in epoch milliseconds.
		owner.lastPingTime = System.currentTimeMillis();
	}

	@Override
	public void exception(LocalException e) {
		Logger.logInfo("ice", "begin_ice_ping exception");

		owner.onPingFailed(e.toString());
	}
}
