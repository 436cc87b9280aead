/*
 * Keeps the search dialog's selectedProvince in step with the city spinner, so the search uses the
 * most specific area chosen.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final SearchDialog dialog;

	CitySelectListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the 不限 entry, so the province spinner's current item is used instead.
		if (position > 0) {
			dialog.selectedProvince = (FilterOption) parent.getItemAtPosition(position);
		} else {
			this.dialog.selectedProvince = (FilterOption) this.dialog.provinceSpinner.getSelectedItem();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
