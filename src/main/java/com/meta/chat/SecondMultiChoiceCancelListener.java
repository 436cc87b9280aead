package com.meta.chat;

import android.content.DialogInterface;

/**
 * Cancel discards the pending hobby sum; the view is not touched.
 */
class SecondMultiChoiceCancelListener implements DialogInterface.OnClickListener {
	final ShowSecondMultiChoiceDialogListener parent;
	
	SecondMultiChoiceCancelListener(ShowSecondMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pendingBlood = 0;
	}
}
