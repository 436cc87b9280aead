/*
 * A ListView measured against an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
 * MeasureSpec can hold, so it grows to fit every row.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MvListView extends ListView {
	public MvListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
