/*
 * Handles the submit button of a PayCardView: when validateInput passes, the card, phone, ID and
 * name fields and the stored amount go to the view's abstract pay method.
 */
package com.meta.chat.view;

import android.view.View;

class PayCardSubmitListener implements View.OnClickListener {
	final PayCardView payView;
	
	PayCardSubmitListener(PayCardView payView){
		this.payView = payView;
	}
	
	@Override
	public void onClick(View v) {
		if (payView.validateInput()) {
			// Channel and pay type are fixed codes, and the card password and both extras are
			// null.
			payView.pay("2","21", payView.cardNoField.getText().toString(), null,
					payView.payAmount + "", payView.phoneField.getText().toString(),
					payView.idField.getText().toString(), payView.nameField.getText()
							.toString(), null, null);
		}
	}

}
