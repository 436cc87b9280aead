package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the raw spinner position as the pending car value, so reordering the spinner's items
 * changes what gets saved.
 */
class TradeSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	TradeSelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		activity.pendingCar = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
