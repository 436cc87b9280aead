package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.ProfileNameDialog;

/**
 * Writes a bottle: what is written goes out to sea ("sendBottle") and the bottle is seen thrown
 * at once; a failure is told when the server answers.
 */
class SendDialog extends ProfileNameDialog implements MessageListener {
	final BeachActivity activity;

	SendDialog(Context context, BeachActivity activity) {
		super(context, "");
		this.activity = activity;
	}

	@Override
	public void onConfirm(String msg) {
		ResultHandler request = new ResultHandler(activity, this, "sendBottle");
		request.putExtra("msg", msg);
		BridgeHandler.getInstance().dispatch(request);
		// The throw is shown at once, without waiting for the reply; a failure only brings an
		// error message later.
		activity.throwBottle();
	}

	@Override
	public void onMessage(int cmd, Object data, String tag) {
		// Success needs nothing more, because the throw was already shown.
		if (cmd != 1) {
			activity.showErrorMessage(cmd);
		}
	}
}
