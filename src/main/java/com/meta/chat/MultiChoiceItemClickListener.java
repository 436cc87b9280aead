package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Keeps pendingTrait in step with checks: adds an id when an item is checked and subtracts it when
 * unchecked.
 */
class MultiChoiceItemClickListener implements DialogInterface.OnMultiChoiceClickListener {
	final ShowMultiChoiceDialogListener parent;
	private final List<LabelOption> items;
	
	MultiChoiceItemClickListener(ShowMultiChoiceDialogListener parent, final List<LabelOption> items) {
		this.parent = parent;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Reads the shared flag array, already updated by the dialog, which here matches
		// isChecked.
		if (parent.activity.checkedFlags[which]) {
			parent.activity.pendingTrait += items.get(which).getId();
		}else {
			parent.activity.pendingTrait -= items.get(which).getId();
		}
	}
}
