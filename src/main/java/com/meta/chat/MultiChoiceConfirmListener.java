/*
 * On OK, shows in traitView the names of the traits encoded in pendingTrait.
 */
package com.meta.chat;

import android.content.DialogInterface;

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ShowMultiChoiceDialogListener parent;
	
	MultiChoiceConfirmListener(ShowMultiChoiceDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A zero sum leaves traitView's text unchanged.
		if (parent.activity.pendingTrait != 0) {
			String characterStr = parent.activity.getSelectedTraits(parent.activity.pendingTrait).toString();
			// Drops the first and last characters, turning a list text like "[a, b]" into "a, b".
			characterStr = characterStr.substring(1, characterStr.length() - 1);
			parent.activity.traitView.setText(characterStr);
		}
	}
	
}
