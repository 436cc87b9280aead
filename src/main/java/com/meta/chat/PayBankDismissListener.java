/*
 * Dialog button handler for PayBankActivity's dialogs that just dismisses the dialog it was
 * clicked in.
 */
package com.meta.chat;

import android.content.DialogInterface;

class PayBankDismissListener implements DialogInterface.OnClickListener {
		
	final PayBankActivity activity;
	
	PayBankDismissListener(PayBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
