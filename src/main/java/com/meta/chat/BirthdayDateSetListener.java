/*
 * Date-picker callback that writes the picked day into the activity's birthday Date and shows it
 * in birthdayView as year, month and day.
 */
package com.meta.chat;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.meta.chat.util.DisplayUtil;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final MyProfileEditActivity activity;
	
	BirthdayDateSetListener(MyProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		// Date.setYear counts from 1900, so 1990 becomes 90; monthOfYear is already zero-based
		// like Date's month, so it needs no shift.
		activity.birthday.setYear(year - 1900);
		activity.birthday.setMonth(monthOfYear);
		activity.birthday.setDate(dayOfMonth);
		activity.birthdayView.setText(DisplayUtil.formatDate(activity.birthday.getTime(), "yyyy年MM月dd日"));
	}
}
