package com.meta.chat.ice;

import com.meta.chat.model.JsonMessage;

/**
 * Listener for incoming messages
 */
public interface MessageListener {
	/**
	 * Handles a received message
	 */
	void handle(final JsonMessage msg);
}
