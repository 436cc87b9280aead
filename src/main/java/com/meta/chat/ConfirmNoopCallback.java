/*
 * Callback for the notice shown when today's launch quota is already used; running it does
 * nothing.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;

class ConfirmNoopCallback implements Handler.Callback {
	
	final MeetLaunchSubmitListener owner;
	
	ConfirmNoopCallback(MeetLaunchSubmitListener instance) {
		owner = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
