package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.ChatMessage;

/**
 * An opened bottle on the beach: an answer goes to the one who threw it, and a bottle thrown back
 * returns to the sea for someone else ("setBottle", type 1 and 0).
 */
class BottleDetailDialog extends BottleDialog implements MessageListener {
	final BeachActivity activity;
	private final ChatMessage bottle;
	private final String user;

	BottleDetailDialog(BeachActivity activity, Context context, ChatMessage bottle, ChatMessage shown,
			String msg, String user) {
		super(context, shown, msg, user);
		this.activity = activity;
		this.bottle = bottle;
		this.user = user;
	}

	@Override
	void onAnswer(String answer) {
		// Type 1: the answer goes to the bottle's thrower.
		send(1, answer);
	}

	@Override
	void onThrowBack() {
		// Type 0 sends the bottle's own content back to the sea.
		send(0, bottle.getContent());
	}

	private void send(int type, String msg) {
		ResultHandler request = new ResultHandler(activity, this, "setBottle");
		request.putExtra("username", user);
		request.putExtra("msg", msg);
		request.putExtra("type", type);
		BridgeHandler.getInstance().dispatch(request);
	}

	@Override
	public void onMessage(int cmd, Object data, String tag) {
		// 1 is success and stays silent. Any other code is shown as an error.
		if (cmd != 1) {
			activity.showErrorMessage(cmd);
		}
	}
}
