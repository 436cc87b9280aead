package com.meta.chat;

import android.content.DialogInterface;

/**
 * Cancel clears the pending sum, so the view keeps its previous text.
 */
class MultiChoiceCancelListener implements DialogInterface.OnClickListener {
	final ShowMultiChoiceDialogListener parent;
	
	MultiChoiceCancelListener(ShowMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.pendingCar = 0;
	}
}
