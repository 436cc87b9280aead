/*
 * Callbacks for chat connection events: an incoming message, connecting and disconnecting.
 */
package com.meta.chat.ice;

public interface ChatListener {
	public abstract void onMessage(String message);

	public abstract void onDisconnected();

	public abstract void onConnected();
}
