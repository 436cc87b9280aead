/*
 * Maps the spinner's chosen label to MyProfileEditActivity.pendingHeight, with the two open-ended
 * end labels fixed at 0 and 300.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class AgeRangeSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	private final List<String> items;
	
	AgeRangeSelectListener(MyProfileEditActivity activity, final List<String> items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// items must list the spinner's labels in the same order, since position indexes it
		// directly.
		String selected = items.get(position);
		if (selected.equals("150以下")) {
			activity.pendingHeight = 0;
		}else if (selected.equals("190以上")) {
			activity.pendingHeight = 300;
		}else {
			// Other labels must parse as integers, e.g. "170" gives 170, or NumberFormatException
			// is thrown.
			activity.pendingHeight = Integer.valueOf(selected);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
