/*
 * Records the chosen region city into the activity's regionArea and regionId, the region
 * counterpart of CityIdSelectListener.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

class ProvinceIdSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	ProvinceIdSelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Position 0 is not read from this spinner; the value comes from regionCitySpinner's
		// current selection instead.
		if (position > 0) {
			activity.regionArea = (FilterOption) parent.getItemAtPosition(position);
		}else {
			activity.regionArea = (FilterOption) activity.regionCitySpinner.getSelectedItem();
		}
		// If neither source yields an item, regionArea is null here and this line throws.
		activity.regionId = activity.regionArea.getId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
