/*
 * Click handler for the bank card form. Only when validate() passes, it submits the card number,
 * amount, phone, ID and name, read from the owner's edit boxes.
 */
package com.meta.chat.view;

import android.view.View;

class BankCardSubmitListener implements View.OnClickListener {
	final BankCardView owner;

	BankCardSubmitListener(BankCardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.validate()) {
			this.owner.submit("2", "14", this.owner.cardNoEdit.getText().toString(),
					null, this.owner.amount + "", this.owner.phoneEdit.getText().toString(), this.owner.idEdit.getText().toString(), this.owner.nameEdit.getText().toString(), null, null);
		}
	}
}
