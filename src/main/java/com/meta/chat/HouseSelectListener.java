/*
 * Stores the id of the chosen option in pendingLive.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.LabelOption;

import java.util.List;

class HouseSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	private final List<LabelOption> items;
	
	HouseSelectListener(MyProfileEditActivity activity, final List<LabelOption> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Position indexes items directly, so items must follow the spinner's order; a shorter
		// list throws IndexOutOfBoundsException.
		activity.pendingLive = items.get(position).getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
