/*
 * Stores the id of the chosen option in pendingMarriage.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.LabelOption;

import java.util.List;

class RegionProvSelectListener implements AdapterView.OnItemSelectedListener {

	final MyProfileEditActivity activity;
	private final List<LabelOption> items;
	
	RegionProvSelectListener(MyProfileEditActivity activity, final List<LabelOption> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// items must list the spinner's options in order; position picks the option directly, and
		// a position past the end throws IndexOutOfBoundsException.
		activity.pendingMarriage = items.get(position).getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
