/*
 * Tears down the connection by destroying the router session and then the communicator. Any
 * failure from either step is swallowed, and owner.communicator is cleared afterwards.
 */
package com.meta.chat.ice;

import Ice.LocalException;

class SessionCloser implements Runnable {

	final Connection owner;

	SessionCloser(Connection outer) {
		this.owner = outer;
	}

	@Override
	public void run() {
		try {
			owner.session.destroySession();
		} catch (Exception e) {
		}
		try {
			owner.communicator.destroy();
		} catch (LocalException e) {
		}
		owner.communicator = null;
	}
}
