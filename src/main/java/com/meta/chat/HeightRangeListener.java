/*
 * Rebuilds the maximum-height spinner on TaProfileEditActivity whenever the minimum height
 * changes, so the maximum choices start at the chosen minimum. It then reselects the value that
 * HeightSelectListener last saved in maxHeight.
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
 * @description 选择身高范围监听器
 */
class HeightRangeListener implements AdapterView.OnItemSelectedListener {
	final TaProfileEditActivity activity;

	HeightRangeListener(TaProfileEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * 当身高选择框改变后，调整最大身高选择框
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i,
			long l) {
		List<String> filterHeight = new LinkedList<String>();
		filterHeight.add("不限");
		Object select = adapterView.getItemAtPosition(i);
		int min = NumberParser.parseInt(select.toString(), 150);
		// The lower bound is inclusive and 190 is exclusive. If the parse gives 160, the list is
		// 不限 plus 160 through 189, 31 entries in all. A minimum of 190 or more leaves only 不限.
		for (int j = min; j < 190; ++j) {
			filterHeight.add(String.valueOf(j));
		}
		activity.maxHeightSpinner.setAdapter(new ArrayAdapter<String>(
				activity.context, LayoutRes.dialog_list_item, filterHeight));
		// Restores the earlier maximum by matching the text stored in maxHeight.
		SpinnerUtils.selectByText(activity.maxHeightSpinner,
				activity.maxHeight);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
