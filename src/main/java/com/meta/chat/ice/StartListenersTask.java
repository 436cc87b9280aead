/*
 * Calls onConnected on each listener in the list passed at construction, in list order, on
 * whichever thread runs it.
 */
package com.meta.chat.ice;

import java.util.List;

class StartListenersTask implements Runnable {

	private final List listeners;
	final Connection owner;

	StartListenersTask(Connection outer, List listeners) {
		this.owner = outer;
		this.listeners = listeners;
	}

	@Override
	public void run() {
		for (ChatListener listener : (List<ChatListener>) this.listeners) {
			listener.onConnected();
		}
	}
}
