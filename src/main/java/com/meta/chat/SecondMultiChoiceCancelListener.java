package com.meta.chat;

import android.content.DialogInterface;

/**
 * Cancel puts back the stored hobby sum, which the view still shows.
 */
class SecondMultiChoiceCancelListener implements DialogInterface.OnClickListener {
	final ShowSecondMultiChoiceDialogListener parent;
	
	SecondMultiChoiceCancelListener(ShowSecondMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pendingHobby = parent.activity.userInfo.getInt("hobby");
	}
}
