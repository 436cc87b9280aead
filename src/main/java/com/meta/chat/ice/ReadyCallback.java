/*
 * Single no-argument notification that something has become ready.
 */
package com.meta.chat.ice;

public interface ReadyCallback {
	public void onReady();
}
