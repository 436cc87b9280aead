package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

/**
 * Keeps selectedProvince on the chosen city, or falls back to the province when "unlimited" city
 * is chosen.
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final SearchDialog dialog;

	CitySelectListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
		if (position > 0) {
			dialog.selectedProvince = (FilterOption) arg0.getItemAtPosition(position);
		} else {
			this.dialog.selectedProvince = (FilterOption) this.dialog.provinceSpinner.getSelectedItem();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
