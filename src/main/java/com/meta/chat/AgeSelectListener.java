/*
 * Records the text of the chosen maximum age in the activity's maxAge. AgeRangeListener uses that
 * text to reselect the value after it rebuilds the maximum-age list.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * @description 选择年龄监听器
 */
class AgeSelectListener implements AdapterView.OnItemSelectedListener {
	final TaProfileEditActivity activity;

	AgeSelectListener(TaProfileEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * 获得年龄
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取年龄
		activity.maxAge = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
