/*
 * Records the chosen native city into the activity's nativeArea and nativeId.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

class CityIdSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	CityIdSelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Position 0 takes nativeCitySpinner's current item instead; if that is null, the getId
		// call below throws NullPointerException.
		if (position > 0) {
			activity.nativeArea = (FilterOption) parent.getItemAtPosition(position);
		}else {
			activity.nativeArea = (FilterOption) activity.nativeCitySpinner.getSelectedItem();
		}
		activity.nativeId = activity.nativeArea.getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
