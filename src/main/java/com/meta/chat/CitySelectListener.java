/*
 * Handles the native province spinner: it records the chosen area in nativeArea and fills
 * nativeCitySpinner with that area's children from areaStore. With no children, the nlink view and
 * the city spinner are hidden, and nativeArea stays the province itself.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.model.FilterOption;
import com.meta.chat.util.SpinnerUtils;

import java.util.List;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	CitySelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		activity.nativeArea = (FilterOption) parent.getItemAtPosition(position);
		
		List<FilterOption> subAreas = activity.areaStore.listByParent(activity.nativeArea.getId());
		
		if (subAreas.size() == 0) {
			activity.findViewById(ViewIds.nlink).setVisibility(View.GONE);
			activity.nativeCitySpinner.setVisibility(View.GONE);
		}else {
			activity.findViewById(ViewIds.nlink).setVisibility(View.VISIBLE);
			activity.nativeCitySpinner.setVisibility(View.VISIBLE);
			activity.nativeCitySpinner.setAdapter(new ArrayAdapter<FilterOption>(activity.context, LayoutRes.dialog_list_item, subAreas));
			// Pre-selects the saved nativeId among the children; this listener never changes
			// nativeId.
			SpinnerUtils.selectById(activity.nativeCitySpinner, activity.nativeId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
