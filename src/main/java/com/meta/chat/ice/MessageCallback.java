/*
 * Receives a ChatMessage together with a Boolean status for it.
 */
package com.meta.chat.ice;

import com.meta.chat.model.ChatMessage;

public interface MessageCallback {
	public void onStatus(final ChatMessage chatMsg, final Boolean status);
}
