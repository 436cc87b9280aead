/*
 * Handles server-pushed messages by copying the owner's listener list when each message arrives.
 * It then posts a NotifyMessageTask to the owner's handler, so the delivery uses that copy.
 */
package com.meta.chat.ice;

import LanmeRa._CallbackReceiverDisp;

import Ice.Current;

import java.util.ArrayList;
import java.util.List;

class ChatCallbackReceiver extends _CallbackReceiverDisp {

	
	final Connection owner;

	ChatCallbackReceiver(Connection outer) {
		this.owner = outer;
	}

	@Override
	public void Receive(String message, Current current) {
		List listeners = new ArrayList(owner.listeners);
		this.owner.handler.post(new NotifyMessageTask(this, listeners, message));
	}

}
