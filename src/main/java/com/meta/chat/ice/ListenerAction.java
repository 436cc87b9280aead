/*
 * An action applied to a single ChatListener, one listener per call.
 */
package com.meta.chat.ice;

interface ListenerAction {
	public void accept(ChatListener listener);
}
