/*
 * Stores the id of the chosen option in pendingBlood.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.LabelOption;

import java.util.List;

class EduSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	private final List<LabelOption> items;
	
	EduSelectListener(MyProfileEditActivity activity, final List<LabelOption> items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// items must be in the spinner's order, since position indexes it directly; a shorter list
		// throws IndexOutOfBoundsException.
		activity.pendingBlood = items.get(position).getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
