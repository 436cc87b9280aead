/*
 * Abstract bank-card payment form that inflates its layout, wires the submit button, checks the
 * four input fields, and shows the amount with a fixed HTML tip. Subclasses supply submit(). The
 * texts are filled only in setPay, so it must run before the amount appears.
 */
package com.meta.chat.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

public abstract class BankCardView extends LinearLayout {

	/**
	 * Recharge amount in yuan; it stays 0 until setPay is called.
	 */
	int amount = 0;

	Context context;
	TextView payText, tipText;
	EditText cardNoEdit, nameEdit, idEdit, phoneEdit;
	Button submitButton;

	public BankCardView(Context context) {
		super(context);
		this.context = context;

		// Inflating into this view must come before initViews, which looks up the child views by
		// id.
		LayoutInflater.from(context).inflate(LayoutRes.pay_bankcardedit, this);
		initViews();
	}

	private void initViews(){
		cardNoEdit = (EditText)findViewById(ViewIds.cardNo);
		nameEdit = (EditText)findViewById(ViewIds.uname);
		idEdit = (EditText)findViewById(ViewIds.uid);
		phoneEdit = (EditText)findViewById(ViewIds.phone);
		tipText = (TextView)findViewById(ViewIds.tip);
		payText = (TextView)findViewById(ViewIds.payText);

		submitButton = (Button)findViewById(ViewIds.submit);
		submitButton.setOnClickListener(new BankCardSubmitListener(this));
	}

	/**
	 * Checks the fields in order and stops at the first failure, showing a toast and focusing that
	 * field. For example, a 12-digit card, a name and a 17-character ID pass the first two checks
	 * but fail on the ID, so the phone is never checked.
	 */
	final boolean validate(){
		boolean ok = false;

		// Only lengths are checked, not characters: the card needs at least 12, the ID at least 18
		// and the phone at least 11.
		if(cardNoEdit.getText().toString().length() < 12){
			Toast.makeText(context, "银行卡号错误", Toast.LENGTH_SHORT).show();
			cardNoEdit.requestFocus();
		}
		else if(TextUtils.isEmpty(nameEdit.getText().toString())){
			Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
			nameEdit.requestFocus();
		}
		else if(idEdit.getText().toString().length() < 18){
			Toast.makeText(context, "身份证号码错误", Toast.LENGTH_SHORT).show();
			idEdit.requestFocus();
		}
		else if(phoneEdit.getText().toString().length() < 11){
			Toast.makeText(context, "手机号码错误", Toast.LENGTH_SHORT).show();
			phoneEdit.requestFocus();
		}
		else{
			ok = true;
		}

		return ok;
	}

	public abstract  void submit(String payway, String bankcode,
                                 String bankcardno, String bankcardowner, String identityno, String bankcardpwd,
                                 String bankcardphone, String price, String notifyurl, String callbackurl);


	public void setPay(int amount){
		this.amount = amount;
		updateTexts();
	}

	private void updateTexts(){
		// An amount of 100 reads 充值金额100元.
		payText.setText("充值金额" + amount + "元");

		tipText.setText(Html.fromHtml(
				"<font color='#ff0033'>充值流程</font>"+
				"<br/>银行卡无需开通网银即可支付"+
				"<br/>1、提交后接听银行电话；"+
				"<br/>2、语音提示输入银行密码；"+
				"<br/>3、充值成功；"+
				"<br/><font color='#ff0033'>提示：</font>连续输错两次密码，银行会将该账号冻结，第二天恢复使用，"+
				"此冻结不会影响您正常存取款业务。"
				));
	}
}
