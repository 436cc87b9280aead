/*
 * Rebuilds the maximum-age choices whenever a minimum age is picked, so the upper spinner only
 * offers ages from the chosen minimum up to 99, after a leading 不限 entry.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.app.R;
import com.meta.chat.util.NumberParser;

import java.util.LinkedList;
import java.util.List;

class AgeSelectListener implements AdapterView.OnItemSelectedListener {
	final SearchDialog dialog;

	AgeSelectListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List ages = new LinkedList();
		ages.add("不限");
		String ageStr = parent.getItemAtPosition(position).toString();
		// Picking 30 gives the list 不限, then 30 through 99; the loop stops before 100.
		int age = NumberParser.parseInt(ageStr, 16);
		for (int i = age; i < 100; ++i) {
			ages.add(String.valueOf(i));
		}
		this.dialog.ageMaxSpinner.setAdapter(new ArrayAdapter(this.dialog.context, R.layout.dialog_list_item, ages));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
