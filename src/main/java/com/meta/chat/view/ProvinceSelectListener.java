/*
 * Reacts to a province choice in the search dialog. It records the choice as selectedProvince and
 * refills the city spinner with that province's cities, after a 不限 entry. The city label and
 * spinner are hidden for 不限 and for a province without cities. While the dialog is restoring a
 * saved filter, the first city fill also selects the saved city.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.R;
import com.meta.chat.model.FilterOption;

import java.util.List;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final SearchDialog dialog;

	ProvinceSelectListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			this.dialog.selectedProvince = FilterOption.createUnlimited();
			this.dialog.cityLabel.setVisibility(View.GONE);
			this.dialog.citySpinner.setVisibility(View.GONE);
		} else {
			dialog.selectedProvince = (FilterOption) parent.getItemAtPosition(position);
			List<FilterOption> cityList = this.dialog.areaProvider.listByParent(dialog.selectedProvince.getId());
			cityList.add(0, FilterOption.createUnlimited());
			// A size of 1 means the area provider returned no cities, so the list holds only the
			// inserted 不限.
			if (cityList.size() == 1) {
				this.dialog.cityLabel.setVisibility(View.GONE);
				this.dialog.citySpinner.setVisibility(View.GONE);
			} else {
				this.dialog.cityLabel.setVisibility(View.VISIBLE);
				this.dialog.citySpinner.setVisibility(View.VISIBLE);
				this.dialog.citySpinner.setAdapter(new ArrayAdapter<FilterOption>(this.dialog.context, R.layout.dialog_list_item, cityList));
				// restore the saved city only once, on the first fill
				if (this.dialog.restoring) {
					this.dialog.restoring = false;
					// savedProvinceIndex holds the saved filter's area id, which is matched
					// against FilterOption ids, not list positions.
					this.dialog.selectProvinceById(this.dialog.citySpinner, this.dialog.savedProvinceIndex);
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
