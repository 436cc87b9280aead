/*
 * Handler that casts each Message's obj to JsonMessage and passes it to HallActivity.handle, so
 * senders must put a JsonMessage there.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;

import com.meta.chat.model.JsonMessage;

class HallMessageHandler extends Handler {

	final HallActivity activity;

	HallMessageHandler(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JsonMessage message = (JsonMessage) msg.obj;
		activity.handle(message);
	}
}
