/*
 * Calls onMessage with the same message on each listener in the given list, in list order. It runs
 * on whichever thread the owner's handler dispatches it to.
 */
package com.meta.chat.ice;

import java.util.List;

class NotifyMessageTask implements Runnable {

	private final ChatCallbackReceiver receiver;
	private final List listeners;
	private final String message;

	NotifyMessageTask(ChatCallbackReceiver receiver, List listeners,
			String message) {
		this.receiver = receiver;
		this.listeners = listeners;
		this.message = message;
	}

	@Override
	public void run() {
		for (ChatListener listener : (List<ChatListener>) listeners) {
			listener.onMessage(message);
		}
	}
}
