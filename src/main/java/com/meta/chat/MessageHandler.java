package com.meta.chat;

import android.os.Handler;
import android.os.Message;

import com.meta.chat.model.JsonMessage;

/**
 * Hands a push message to the hall tab on the main thread.
 */
class MessageHandler extends Handler {
	final HallFragment fragment;

	MessageHandler(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a JsonMessage, or the cast throws ClassCastException.
		fragment.handle((JsonMessage) msg.obj);
	}
}
