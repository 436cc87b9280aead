package com.meta.chat;

import android.content.DialogInterface;

/**
 * Cancel puts back the stored sum, which the view still shows.
 */
class MultiChoiceCancelListener implements DialogInterface.OnClickListener {
	final ShowMultiChoiceDialogListener parent;
	
	MultiChoiceCancelListener(ShowMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pendingTrait = parent.activity.userInfo.getInt("trait");
	}
}
