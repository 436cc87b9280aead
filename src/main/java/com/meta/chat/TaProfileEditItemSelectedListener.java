/*
 * Reacts to a pick in the province spinner of the profile-edit screen by setting defaultRegion and
 * building the city spinner. Position 0 stands for no limit and hides the city row. Otherwise, the
 * picked region's children are loaded from regionDao, an unlimited entry is appended, and the city
 * spinner is shown with these items and preselected from regionCode.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.util.SpinnerUtils;
import com.meta.chat.model.FilterOption;

import java.util.List;

class TaProfileEditItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TaProfileEditActivity activity;

    TaProfileEditItemSelectedListener(TaProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            // The city row and spinner are hidden together, so no stale city list stays visible
            // under an unlimited province.
            this.activity.defaultRegion = FilterOption.createUnlimited();
            this.activity.findViewById(ViewIds.rlink).setVisibility(View.GONE);
            this.activity.regionCitySpinner.setVisibility(View.GONE);
            return;
        }
        this.activity.defaultRegion = (FilterOption) adapterView.getItemAtPosition(position);
        List items = this.activity.regionDao.listByParent(this.activity.defaultRegion.getId());
        // The unlimited entry is added at the end, so a region with children A and B yields A, B,
        // unlimited.
        items.add(FilterOption.createUnlimited());
        // only the "unlimited" entry means the region has no sub-regions
        if (items.size() == 1) {
            this.activity.findViewById(ViewIds.rlink).setVisibility(View.GONE);
            this.activity.regionCitySpinner.setVisibility(View.GONE);
            return;
        }
        this.activity.findViewById(ViewIds.rlink).setVisibility(View.VISIBLE);
        this.activity.regionCitySpinner.setVisibility(View.VISIBLE);
        this.activity.regionCitySpinner.setAdapter(new ArrayAdapter(this.activity.context, LayoutRes.dialog_list_item, items));
        // This runs after setAdapter, because selecting by id needs the new items in place.
        SpinnerUtils.selectById(this.activity.regionCitySpinner, this.activity.regionCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
