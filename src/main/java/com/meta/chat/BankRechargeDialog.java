/*
 * Bank-card form whose submit shows the activity's loading dialog and then dispatches a "recharge"
 * request through the BridgeHandler singleton. The request carries the form's card, amount and
 * identity fields plus the activity's selectedBank and goodsId. The activity is passed both as
 * context and in the callback slot that ClickReportCallback fills in
 * BaseActivity.reportClickEvent.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.BankCardView;

class BankRechargeDialog extends BankCardView {
	final PayBankActivity activity;

	BankRechargeDialog(PayBankActivity activity, Context context) {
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
		handler.putExtra("amt", amt);
		handler.putExtra("idno", idno);
		handler.putExtra("mobnum", mobnum);
		handler.putExtra("idname", idname);
		handler.putExtra("bank", activity.selectedBank);
		handler.putExtra("gid", activity.goodsId);
		BridgeHandler.getInstance().dispatch(handler);
	}
}
