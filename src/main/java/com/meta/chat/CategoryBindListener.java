/*
 * Works out which region the native-place city choice points at and stores that region's id in the
 * activity's nativeCode.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.FilterOption;

/**
 * @description 点击地区监听器
 */
class CategoryBindListener implements AdapterView.OnItemSelectedListener {
    final TaProfileEditActivity activity;

    CategoryBindListener(TaProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                               long l) {

        // At position 0 the region is read from nativeCitySpinner's selected item instead of from
        // the item at that position.
        if (i > 0) {
            activity.defaultNativeRegion = (FilterOption) adapterView
                    .getItemAtPosition(i);
        } else {
            activity.defaultNativeRegion = (FilterOption) activity.nativeCitySpinner
                    .getSelectedItem();
        }
        // The "unlimited" entry appended to the cities means the whole province.
        if (activity.defaultNativeRegion.getId() == -1) {
            // This puts the province's id, not -1, into nativeCode.
            activity.defaultNativeRegion = (FilterOption) activity.nativeProvSpinner.getSelectedItem();
        }
        activity.nativeCode = activity.defaultNativeRegion.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
