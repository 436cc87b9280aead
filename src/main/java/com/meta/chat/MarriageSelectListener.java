/*
 * Stores the raw spinner position, not an option id, in pendingHouse.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

class MarriageSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	MarriageSelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// The saved value depends on item order: the first entry gives 0 and the third gives 2.
		activity.pendingHouse = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
