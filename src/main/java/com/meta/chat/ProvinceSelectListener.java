/*
 * Handles the region province spinner: it records the chosen area in regionArea and loads that
 * area's children from areaStore into regionCitySpinner. With no children, the rlink view and the
 * city spinner are hidden, and regionArea stays the province itself.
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

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity activity;
	
	ProvinceSelectListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// parent must hold FilterOption items, or the cast throws ClassCastException.
		activity.regionArea = (FilterOption) parent.getItemAtPosition(position);
		
		final List<FilterOption> subAreas = activity.areaStore.listByParent(activity.regionArea.getId());
		
		if (subAreas.size() == 0) {
			activity.findViewById(ViewIds.rlink).setVisibility(View.GONE);
			activity.regionCitySpinner.setVisibility(View.GONE);
		}else {
			activity.findViewById(ViewIds.rlink).setVisibility(View.VISIBLE);
			activity.regionCitySpinner.setVisibility(View.VISIBLE);
			activity.regionCitySpinner.setAdapter(new ArrayAdapter<FilterOption>(activity.context, LayoutRes.dialog_list_item, subAreas));
			// Restores the saved regionId in the new list; this listener never changes regionId.
			SpinnerUtils.selectById(activity.regionCitySpinner, activity.regionId);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
