/*
 * Rebuilds the maximum-height choices whenever a minimum height is picked. The list is 不限, 150以下,
 * the chosen height through 190, then 190以上.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.R;
import com.meta.chat.util.NumberParser;

import java.util.LinkedList;
import java.util.List;

class HeightSelectListener implements AdapterView.OnItemSelectedListener {
	final SearchDialog dialog;

	HeightSelectListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List heights = new LinkedList();
		heights.add("不限");
		heights.add("150以下");
		String heightStr = parent.getItemAtPosition(position).toString();
		// Picking 170 gives 不限, 150以下, 170 through 190, then 190以上. SearchDialog.onClick later
		// maps those two labelled ends to 0 and 250.
		int height = NumberParser.parseInt(heightStr, 150);
		for (int i = height; i <= 190; ++i) {
			heights.add(String.valueOf(i));
		}
		heights.add("190以上");
		this.dialog.heightMaxSpinner.setAdapter(new ArrayAdapter(this.dialog.context, R.layout.dialog_list_item, heights));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
