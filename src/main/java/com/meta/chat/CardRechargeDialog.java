/*
 * Phone-card form whose submit shows the activity's loading dialog and dispatches a "recharge"
 * request through the BridgeHandler singleton. Unlike the bank-card forms, it sends the card
 * password and no identity or bank fields; the goodsId comes from the activity.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.PhoneCardView;

class CardRechargeDialog extends PhoneCardView {
	final PayBankActivity activity;

	CardRechargeDialog(PayBankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void submit(String type, String card, String cardno, String cardpw, String amt, String mobnum, String idno, String idname, String month, String year) {
		activity.showLoadingDialog();
		
		final ResultHandler handler = new ResultHandler(activity, activity, "recharge");
		handler.putExtra("type", type);
		handler.putExtra("card", card);
		handler.putExtra("cardno", cardno);
		handler.putExtra("cardpw", cardpw);
		handler.putExtra("amt", amt);
		handler.putExtra("gid", activity.goodsId);
		BridgeHandler.getInstance().dispatch(handler);
	}
}
