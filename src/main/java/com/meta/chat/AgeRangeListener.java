/*
 * Rebuilds the maximum-age spinner on TaProfileEditActivity whenever the minimum age changes, so
 * the maximum choices start at the chosen minimum. It then reselects the value that
 * AgeSelectListener last saved in maxAge.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.LayoutRes;
import com.meta.chat.util.NumberParser;
import com.meta.chat.util.SpinnerUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * @description 选择年龄范围监听器
 */
class AgeRangeListener implements AdapterView.OnItemSelectedListener {
	final TaProfileEditActivity activity;

	AgeRangeListener(TaProfileEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * 当年龄选择框改变后，调整最大年龄选择框
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i,
			long l) {
		List<String> filterAge = new LinkedList<String>();
		filterAge.add("不限");
		Object select = adapterView.getItemAtPosition(i);
		int min = NumberParser.parseInt(select.toString(), 16);
		// The lower bound is inclusive and 100 is exclusive. If the parse gives 20, the list is 不限
		// plus 20 through 99, 81 entries in all. A minimum of 100 or more leaves only 不限.
		for (int j = min; j < 100; ++j) {
			filterAge.add(String.valueOf(j));
		}
		activity.maxAgeSpinner.setAdapter(new ArrayAdapter<String>(
				activity.context, LayoutRes.dialog_list_item, filterAge));
		// Restores the earlier maximum by matching the text stored in maxAge.
		SpinnerUtils.selectByText(activity.maxAgeSpinner, activity.maxAge);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
