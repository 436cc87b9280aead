/*
 * Reacts to a province choice in the native-place spinner. It sets defaultNativeRegion, loads that
 * province's cities from regionDao, and fills and shows the city spinner with them. It then
 * selects the city whose id matches nativeCode. Position 0 stands for no limit and hides the city
 * row.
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

/**
 * @description 选择大区监听器
 */
class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    final TaProfileEditActivity activity;

    CategorySelectListener(TaProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                               long l) {
        // 修改默认地区信息
        if (i == 0) {
            // Position 0 resets the region to the unlimited option and hides both the city spinner
            // and the nlink view. nativeCode is left as it is.
            activity.defaultNativeRegion = FilterOption.createUnlimited();

            activity.findViewById(ViewIds.nlink).setVisibility(View.GONE);
            activity.nativeCitySpinner.setVisibility(View.GONE);
        } else {
            activity.defaultNativeRegion = (FilterOption) adapterView
                    .getItemAtPosition(i);

            List<FilterOption> cityList = activity.regionDao.listByParent(activity.defaultNativeRegion
                    .getId());
            // An unlimited entry is appended to every city list, so a size of 1 means the province
            // has no cities and the city row is hidden.
            cityList.add(FilterOption.createUnlimited());
            if (cityList.size() == 1) {
                activity.findViewById(ViewIds.nlink).setVisibility(View.GONE);
                activity.nativeCitySpinner.setVisibility(View.GONE);
            } else {
                activity.findViewById(ViewIds.nlink).setVisibility(View.VISIBLE);
                activity.nativeCitySpinner.setVisibility(View.VISIBLE);

                activity.nativeCitySpinner.setAdapter(new ArrayAdapter<>(
                        activity.context, LayoutRes.dialog_list_item, cityList));
            }

            // This also runs when the city row is hidden, and in that case the spinner still holds
            // its previous adapter.
            SpinnerUtils.selectById(activity.nativeCitySpinner, activity.nativeCode);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
