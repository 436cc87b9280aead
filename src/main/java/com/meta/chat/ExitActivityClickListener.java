/*
 * Dialog button handler that finishes the PayBankActivity, whichever button it is attached to.
 */
package com.meta.chat;

import android.content.DialogInterface;

class ExitActivityClickListener implements DialogInterface.OnClickListener {
		
	final PayBankActivity activity;
	
	ExitActivityClickListener(PayBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
