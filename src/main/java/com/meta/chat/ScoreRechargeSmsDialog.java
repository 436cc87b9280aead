/*
 * Mobile-number dialog whose confirm shows the loading dialog and dispatches a "recharge" request
 * of type "8" with bank "score". The amount and goods id come from the PayTypeActivity, and the
 * number the user entered is sent as "mobnum".
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.MobileNumberDialog;

class ScoreRechargeSmsDialog extends MobileNumberDialog {
	final PayTypeActivity activity;

	ScoreRechargeSmsDialog(PayTypeActivity activity, Context context, String extra) {
		super(context, extra);
		this.activity = activity;
	}

	@Override
	public void onConfirm(String mobnum) {
		activity.showLoadingDialog();

		final ResultHandler handler = new ResultHandler(activity, activity, "recharge");
		handler.putExtra("type", "8");
		handler.putExtra("amt", activity.payAmount);
		handler.putExtra("bank", "score");
		handler.putExtra("mobnum", mobnum);
		handler.putExtra("gid", activity.goodsId);
		BridgeHandler.getInstance().dispatch(handler);
	}
}
