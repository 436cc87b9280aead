/*
 * Opens the hobby picker the same way as the trait picker: options come from dictStore's hobby
 * type, boxes for the user's current hobbies start checked, and the dialog's three listeners share
 * pendingHobby and selectedFlags through the activity.
 */
package com.meta.chat;

import android.app.AlertDialog;
import android.view.View;

import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Builds the hobby multi-choice dialog; pendingHobby holds the sum of checked hobby ids.
 */
class ShowSecondMultiChoiceDialogListener implements View.OnClickListener {
	
	final MyProfileEditActivity activity;
	
	ShowSecondMultiChoiceDialogListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Starts from zero, so the sum holds only the user's stored hobbies when the dialog opens.
		activity.pendingHobby = 0;
		
		final List<LabelOption> hobbiesLabel = activity.dictStore.listByType(DictionaryStore.HOBBY_TYPE);
		
		activity.itemValues = new String[hobbiesLabel.size()];
		activity.selectedFlags = new boolean[hobbiesLabel.size()];

		for (int i = 0; i < hobbiesLabel.size(); i++) {
			activity.itemValues[i] = hobbiesLabel.get(i).getName();
			activity.selectedFlags[i] = false;
			
			for (int j = 0; j < activity.userInfo.getHobbies().size(); j++) {
				// A stored hobby whose id is not in the dictionary adds nothing; each match adds
				// its id, e.g. ids 2 and 8 give 10.
				if (((LabelOption) activity.userInfo.getHobbies().get(j)).getId() == hobbiesLabel.get(i).getId()) {
				    activity.pendingHobby += ((LabelOption) activity.userInfo.getHobbies().get(j)).getId();
				    activity.selectedFlags[i] = true;
				}
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		// selectedFlags is passed as the live check array that the item listener reads.
		builder.setMultiChoiceItems(activity.itemValues, activity.selectedFlags, new SecondMultiChoiceItemClickListener(this, hobbiesLabel));
		builder.setPositiveButton("确定", new SecondMultiChoiceConfirmListener(this));
		builder.setNegativeButton("取消", new SecondMultiChoiceCancelListener(this));
		builder.create().show();
	}
}
