/*
 * Abstract phone-recharge-card payment form. The user picks a card type and enters a card number
 * and password. OperatorCheckListener writes the chosen type into operator, and
 * SubmitClickListener runs validate before calling the subclass's submit with the amount. setPay
 * fills in the amount and tip texts.
 */
package com.meta.chat.view;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

public abstract class PhoneCardView extends LinearLayout {

	int amount;
	/**
	 * Card-type code; empty means none chosen, which validate rejects.
	 */
	String operator = "";

	Context context;
	RadioGroup operatorGroup;
	TextView payText, tipText;
	EditText cardNoEdit, passwordEdit;
	Button submitButton;

	RadioButton mobileButton, unicomButton, telecomButton;

	public PhoneCardView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater.from(context).inflate(LayoutRes.pay_phonecard, this);
		initViews();
	}

	private void initViews(){
		operatorGroup = (RadioGroup)findViewById(ViewIds.radioGroup);
		mobileButton = (RadioButton)findViewById(ViewIds.rbYD);
		unicomButton = (RadioButton)findViewById(ViewIds.rbLT);
		telecomButton = (RadioButton)findViewById(ViewIds.rbDX);

		operatorGroup.setOnCheckedChangeListener(new OperatorCheckListener(this));

		payText = (TextView)findViewById(ViewIds.payText);
		tipText = (TextView)findViewById(ViewIds.tip);

		cardNoEdit = (EditText)findViewById(ViewIds.cardNo);
		passwordEdit = (EditText)findViewById(ViewIds.pwd);

		// Both inputs are capped at 32 characters.
		cardNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
		passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

		submitButton = (Button)findViewById(ViewIds.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Checks type, card length and password length in that order and shows a toast for the first
	 * failure; unlike the bank-card form, it does not move focus.
	 */
	final boolean validate(){
		boolean ok = false;
		int cardlen = cardNoEdit.getText().toString().length();

		if(TextUtils.isEmpty(operator)){
			Toast.makeText(context, "请选择（充值卡类型）", Toast.LENGTH_SHORT).show();
		}
		else if(cardlen < 8 || cardlen == 11){
			Toast.makeText(context, "充值卡号错误", Toast.LENGTH_SHORT).show();
		}
		else if(passwordEdit.getText().toString().length() < 8){
			Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
		}
		else{
			ok = true;
		}

		return ok;
	}
	
	public abstract void submit(String request, String cardType, String cardNo, String password, String amt, String cardid, String usertype, String phoneno, String notifyurl,
                                String callbackurl);

	public void setPay(int amount){
		this.amount = amount;
		updateTexts();
	}

	private void updateTexts(){
		// Shows the amount set by setPay, so 30 reads 充值金额30元.
		payText.setText("充值金额" + amount + "元");

		tipText.setText(Html.fromHtml(
				"<font color='#ff0033'>*重要提示</font>："
				+"<br>1、不支持从手机话费里直接扣费。"
				+"<br>2、强烈推荐<font color='#ff0033'>移动神州行充值卡</font>，移动/联通/电信的手机都能用。"
				+"<br>3、只能使用<font color='#ff0033'>全国通用</font>的手机话费充值卡，充值卡面额必须等于您要充值金额，"
				+"否则将造成吞卡的情况（扣费却无法获取服务）"
				));
	}
}
