/*
 * Reads the price and goods id from the intent, then waits for a click on one of six payment
 * buttons. Card payments hand both values to PayBankActivity. WeChat and Alipay send a "recharge"
 * request through the bridge, and onMessage acts on the reply. That reply may lead to an SMS,
 * whose sent and delivered outcomes come back as broadcasts to the two receivers registered in
 * initData.
 */
package com.meta.chat;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.view.View;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.base.app.wxapi.WechatPayManager;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.JsonParams;
import com.meta.chat.view.AlertDialogBuilder;

/**
 * Chooses how to pay for one package (extras "pay", the price, and "gid", the goods id): bank,
 * credit and phone cards go on in PayBankActivity in the mode of the same name; points by SMS,
 * WeChat and Alipay send "recharge" from here.
 */
public class PayTypeActivity extends MasterActivity implements View.OnClickListener, MessageListener {
	/**
	 * Action strings shared by the PendingIntents in onMessage and the IntentFilters in initData.
	 * The two must match for the receivers to hear the SMS outcome.
	 */
	static final String SMS_SENT = "com.meta.chat.action.sms_sent";
	static final String SMS_DELIVERED = "com.meta.chat.action.sms_delivered";

	int payAmount;
	int goodsId;
	private SmsSendResultReceiver sentReceiver;
	private SmsNoopReceiver deliveredReceiver;

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_pay_type);
		setTitleText("选择支付方式");
		// Both default to -1 when the extra is missing, and are forwarded as they are.
		payAmount = getIntent().getIntExtra("pay", -1);
		goodsId = getIntent().getIntExtra("gid", -1);
	}

	@Override
	protected void initData() {
		sentReceiver = new SmsSendResultReceiver(this);
		deliveredReceiver = new SmsNoopReceiver(this);
		registerReceiver(sentReceiver, new IntentFilter(SMS_SENT));
		registerReceiver(deliveredReceiver, new IntentFilter(SMS_DELIVERED));
	}

	@Override
	protected void initListeners() {
		int[] ids = { ViewIds.paytype_alipay, ViewIds.paytype_weixin, ViewIds.paytype_bank,
				ViewIds.paytype_credit, ViewIds.paytype_phone, ViewIds.paytype_score };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Detaches the receivers registered in initData so they do not outlive the screen.
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveredReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.paytype_bank || id == ViewIds.paytype_credit || id == ViewIds.paytype_phone) {
			Intent intent = new Intent(this, PayBankActivity.class);
			// The mode is the button's resource entry name, so renaming the view ids changes what
			// PayBankActivity receives.
			intent.putExtra("curMode", getResources().getResourceEntryName(id));
			intent.putExtra("pay", payAmount);
			intent.putExtra("gid", goodsId);
			startActivity(intent);
		} else if (id == ViewIds.paytype_score) {
			new ScoreRechargeSmsDialog(this, this, "").show();
		} else {
			// Of the six registered buttons, only WeChat and Alipay reach this branch. WeChat
			// sends type "9" with bank "weixin"; Alipay sends type "7" with bank "alipay".
			showLoadingDialog();
			ResultHandler handler = new ResultHandler(this, this, "recharge");
			handler.putExtra("type", id == ViewIds.paytype_weixin ? "9" : "7");
			handler.putExtra("bank", id == ViewIds.paytype_weixin ? "weixin" : "alipay");
			handler.putExtra("amt", payAmount);
			handler.putExtra("gid", goodsId);
			BridgeHandler.getInstance().dispatch(handler);
		}
	}

	/**
	 * A "recharge" reply is a payment page URL, WeChat's pay parameters as JSON, "sms=number,text"
	 * for an SMS to send, or a notice.
	 */
	@Override
	public void onMessage(int code, Object value, String tag) {
		hideProgressDialog();
		if (code != 1) {
			showErrorMessage(code);
			return;
		}
		String reply = value.toString();
		// The checks run in this order, so a reply containing "://" opens as a page even if it
		// also starts with "{" or "sms=".
		if (reply.contains("://")) {
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("url", reply);
			intent.putExtra("title", "充值中心");
			startActivity(intent);
		} else if (reply.startsWith("{")) {
			// Any result from pay other than 1 is treated as WeChat being unavailable.
			if (new WechatPayManager(this).pay(new JsonParams(reply)) != 1) {
				showNotice("请先安装微信，或选择其他支付方式。");
			}
		} else if (reply.startsWith("sms=")) {
			// The split limit of 2 keeps commas in the text: "sms=12345,PAY 1,2" gives number
			// "12345" and text "PAY 1,2".
			String[] sms = reply.substring(4).split(",", 2);
			SmsManager.getDefault().sendTextMessage(sms[0], null, sms[1],
					PendingIntent.getBroadcast(this, 0, new Intent(SMS_SENT), 0),
					PendingIntent.getBroadcast(this, 0, new Intent(SMS_DELIVERED), 0));
		} else {
			showNotice(reply);
		}
	}

	private void showNotice(String message) {
		new AlertDialogBuilder(this).setTitleText("提示").setMessage(message)
				.setPositiveButton("确定", new PayTypeDismissListener(this)).show();
	}
}
