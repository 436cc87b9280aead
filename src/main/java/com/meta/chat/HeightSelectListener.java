/*
 * Records the text of the chosen maximum height in the activity's maxHeight. HeightRangeListener
 * uses that text to reselect the value after it rebuilds the maximum-height list.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * @description 选择身高监听器
 */
class HeightSelectListener implements AdapterView.OnItemSelectedListener {
	final TaProfileEditActivity activity;

	HeightSelectListener(TaProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// 获取身高
		activity.maxHeight = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
