/*
 * Stores the id of the chosen option in pendingPart.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.LabelOption;

import java.util.List;

class IncomeSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	private final List<LabelOption> items;
	
	IncomeSelectListener(MyProfileEditActivity activity, final List<LabelOption> items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// items has to list the options exactly as the spinner shows them; a position past its end
		// throws IndexOutOfBoundsException.
		activity.pendingPart = items.get(position).getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
