/*
 * Dialog button handler for PayTypeActivity's dialogs that just dismisses the dialog it was
 * clicked in.
 */
package com.meta.chat;

import android.content.DialogInterface;

class PayTypeDismissListener implements DialogInterface.OnClickListener {
	final PayTypeActivity activity;
	
	PayTypeDismissListener(PayTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
