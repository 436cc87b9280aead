/*
 * A GridView whose height is measured against an AT_MOST bound of Integer.MAX_VALUE >> 2, the
 * largest size a MeasureSpec can carry, so it grows to show all its cells instead of scrolling.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PhotoWall extends GridView {
	public PhotoWall(Context context) {
		super(context);
	}
	
	public PhotoWall(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public PhotoWall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
