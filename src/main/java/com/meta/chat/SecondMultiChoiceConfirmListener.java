/*
 * On OK, writes into hobbyView the names of the hobbies encoded in pendingHobby.
 */
package com.meta.chat;

import android.content.DialogInterface;

class SecondMultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ShowSecondMultiChoiceDialogListener parent;
	
	SecondMultiChoiceConfirmListener(ShowSecondMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With a sum of zero, the view keeps its old text.
		if (parent.activity.pendingHobby != 0) {
			String hobbiesStr = parent.activity.getSelectedHobbies(parent.activity.pendingHobby).toString();
			// Strips the first and last characters, so "[a, b]" is shown as "a, b".
			hobbiesStr = hobbiesStr.substring(1, hobbiesStr.length() - 1);
			parent.activity.hobbyView.setText(hobbiesStr);
		}
	}
	
}
