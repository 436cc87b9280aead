/*
 * Opens the trait picker: it loads the trait options from dictStore, pre-checks those the user
 * already has, and shows an AlertDialog. The dialog's item, OK and cancel listeners all work on
 * the activity's shared pendingTrait and checkedFlags.
 */
package com.meta.chat;

import android.app.AlertDialog;
import android.view.View;

import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Builds the trait multi-choice dialog; pendingTrait holds the sum of the checked option ids, used
 * later as flags.
 */
class ShowMultiChoiceDialogListener implements View.OnClickListener {
	
	final MyProfileEditActivity activity;
	
	ShowMultiChoiceDialogListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Reset so that each opening starts from the user's stored traits, not from the last
		// dialog's sum.
		activity.pendingTrait = 0;
		
		final List<LabelOption> charactersLabel = activity.dictStore.listByType(DictionaryStore.TRAIT_TYPE);
		
		activity.itemTitles = new String[charactersLabel.size()];
		activity.checkedFlags = new boolean[charactersLabel.size()];
		
		for (int i = 0; i < charactersLabel.size(); i++) {
			activity.itemTitles[i] = charactersLabel.get(i).getName();
			activity.checkedFlags[i] = false;
			
			// ids of options the user already has are summed up and pre-checked
			for (int j = 0; j < activity.userInfo.getTraits().size(); j++) {
				// Matches by id; e.g. stored traits with ids 1 and 4, both in the dictionary, give
				// pendingTrait 5 and two pre-checked boxes.
				if (((LabelOption) activity.userInfo.getTraits().get(j)).getId() == charactersLabel.get(i).getId()) {
				    activity.pendingTrait += ((LabelOption) activity.userInfo.getTraits().get(j)).getId();
				    activity.checkedFlags[i] = true;
				}
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		// checkedFlags is the same array the item listener reads, so check changes reach it.
		builder.setMultiChoiceItems(activity.itemTitles, activity.checkedFlags, new MultiChoiceItemClickListener(this, charactersLabel));
		builder.setPositiveButton("确定", new MultiChoiceConfirmListener(this));
		builder.setNegativeButton("取消", new MultiChoiceCancelListener(this));
		builder.create().show();
	}
}
