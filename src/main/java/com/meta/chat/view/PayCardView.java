/*
 * Builds a credit card payment form. The constructor inflates the layout into this view and binds
 * its fields, and the submit button runs validateInput through PayCardSubmitListener. A valid form
 * is handed to pay, which subclasses implement. setPay stores the amount and refreshes the amount
 * and instructions text; until it is called, the amount passed on is 0.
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

import com.base.app.R;

public abstract class PayCardView extends LinearLayout{
	EditText cardNoField;
	EditText nameField;
	EditText idField;
	EditText phoneField;
	TextView tipText;
	TextView amountText;
	int payAmount = 0;
	Button submitButton;
	Context context;

	public PayCardView(Context context) {
		super(context);
		this.context = context;
		// Inflation must come before bindViews, because findViewById finds the children only after
		// the layout is attached to this view.
		LayoutInflater.from(context).inflate(R.layout.pay_creditcard, this);
		bindViews();
	}
	
	private void bindViews(){
		cardNoField = (EditText) findViewById(R.id.cardNo);
		nameField = (EditText) findViewById(R.id.uname);
		idField = (EditText) findViewById(R.id.uid);
		phoneField = (EditText) findViewById(R.id.phone);
		tipText = (TextView) findViewById(R.id.tip);
		amountText = (TextView) findViewById(R.id.payText);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new PayCardSubmitListener(this));
	}
	
	/**
	 * Checks the fields in the order card, name, ID, phone and stops at the first failure, showing
	 * a toast and focusing that field. It checks only minimum lengths, so an 11-character card
	 * number fails while any 12 or more characters pass.
	 */
	final boolean validateInput(){
		if(cardNoField.getText().toString().length()<12){
			Toast.makeText(context, "信用卡号错误", Toast.LENGTH_SHORT).show();
			cardNoField.requestFocus();
			return false;
		}
		if(TextUtils.isEmpty(nameField.getText().toString())){
			Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
			nameField.requestFocus();
			return false;
		}
		if(idField.getText().toString().length()<18){
			Toast.makeText(context, "身份证号码错误", Toast.LENGTH_SHORT).show();
			idField.requestFocus();
			return false;
		}
		if(phoneField.getText().toString().length()<11){
			Toast.makeText(context, "手机号码错误", Toast.LENGTH_SHORT).show();
			phoneField.requestFocus();
			return false;
		}
		return true;
	}
	
	public void setPay(int amount){
		this.payAmount = amount;
		refreshPayInfo();
	}
	
	public abstract void pay(String channel, String paytype,
        String cardnumber, String cardpwd,
        String amount, String mobile, String identityid,
        String identityuser, String extra1, String extra2);
	
	private void refreshPayInfo(){
		// Shows the amount in whole units, so setPay(50) puts 50 between the label and the unit.
		amountText.setText("充值金额" + payAmount + "元");
		tipText.setText(Html.fromHtml("<font color='#ff0033'>充值流程</font><br/>银行卡无需开通网银即可支付<br/>1、提交后接听银行电话；<br/>2、语音提示输入银行密码；<br/>3、充值成功；<br/><font color='#ff0033'>提示：</font>连续输错两次密码，银行会将该账号冻结，第二天恢复使用，此冻结不会影响您正常存取款业务。"));
	}
}
