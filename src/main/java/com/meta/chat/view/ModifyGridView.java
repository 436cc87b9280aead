/*
 * A GridView that reports whether a measure pass is in progress. The flag is set at the start of
 * onMeasure and cleared at the start of onLayout, so isMeasuring returns true between a measure
 * and the layout that follows it.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ModifyGridView extends GridView {
	public ModifyGridView(Context context) {
		super(context);
	}

	public ModifyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModifyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean measuring;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		measuring = false;
		super.onLayout(changed, l, t, r, b);
	}

	public boolean isMeasuring() {
		return measuring;
	}
}
