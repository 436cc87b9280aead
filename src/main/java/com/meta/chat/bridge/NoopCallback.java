/*
 * Discards every result it receives, because onResult does nothing.
 */
package com.meta.chat.bridge;

class NoopCallback implements HttpResultListener {

	final BridgeHandler owner;

	NoopCallback(BridgeHandler outer) {
		this.owner = outer;
	}

	@Override
	public void onResult(String result) {
	}
}
