/*
 * Keeps defaultRegion and regionCode in step with the city spinner on the profile-edit screen.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

class TaProfileEditSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TaProfileEditActivity activity;

    TaProfileEditSpinnerListener(TaProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // At position 0, the value falls back to whatever regionCitySpinner has selected, instead
        // of the adapter item.
        if (position > 0) {
            this.activity.defaultRegion = (FilterOption) adapterView.getItemAtPosition(position);
        } else {
            this.activity.defaultRegion = (FilterOption) this.activity.regionCitySpinner.getSelectedItem();
        }
        // The "unlimited" entry appended to the cities means the whole province.
        if (this.activity.defaultRegion.getId() == -1) {
            this.activity.defaultRegion = (FilterOption) this.activity.regionProvSpinner.getSelectedItem();
        }
        // regionCode ends up as the city id, or as the province id when the unlimited entry was
        // picked; for example, unlimited under province 11 gives 11.
        this.activity.regionCode = this.activity.defaultRegion.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
