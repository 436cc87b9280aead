/*
 * Pay-card form that, on pay, shows the activity's loading dialog and dispatches a "recharge"
 * request through the BridgeHandler singleton. It sends the same card, amount and identity fields
 * as BankRechargeDialog, but the bank is fixed at "999" instead of the activity's selectedBank.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.PayCardView;

class FixedBankRechargeDialog extends PayCardView {
	final PayBankActivity activity;

	FixedBankRechargeDialog(PayBankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void pay(String type, String card, String cardno, String cardpw, String amt, String mobnum, String idno, String idname, String month, String year) {
		activity.showLoadingDialog();
		
		final ResultHandler handler = new ResultHandler(activity, activity, "recharge");
		handler.putExtra("type", type);
		handler.putExtra("card", card);
		handler.putExtra("cardno", cardno);
		handler.putExtra("amt", amt);
		handler.putExtra("idno", idno);
		handler.putExtra("mobnum", mobnum);
		handler.putExtra("idname", idname);
		handler.putExtra("bank", "999");
		handler.putExtra("gid", activity.goodsId);
		BridgeHandler.getInstance().dispatch(handler);
	}
}
