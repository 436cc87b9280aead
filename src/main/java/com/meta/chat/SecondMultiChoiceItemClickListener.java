/*
 * Item listener for the hobby dialog built by ShowSecondMultiChoiceDialogListener; it shares that
 * dialog's selectedFlags array and pendingHobby through the activity.
 */
package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Adds or removes a hobby id from pendingHobby as items are checked or unchecked.
 */
class SecondMultiChoiceItemClickListener implements DialogInterface.OnMultiChoiceClickListener {
	final ShowSecondMultiChoiceDialogListener parent;
	private final List<LabelOption> items;
	
	SecondMultiChoiceItemClickListener(ShowSecondMultiChoiceDialogListener parent, final List<LabelOption> items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// AlertDialog writes the new check state into the array given to setMultiChoiceItems
		// before this call, so the flag matches isChecked; e.g. ids 2 and 8 checked give 10, and
		// unchecking 8 leaves 2.
		if (parent.activity.selectedFlags[which]) {
			parent.activity.pendingHobby += items.get(which).getId();
			System.err.println(parent.activity.pendingHobby);
		}else {
			parent.activity.pendingHobby -= items.get(which).getId();
			System.err.println(parent.activity.pendingHobby);
		}
	}
}
