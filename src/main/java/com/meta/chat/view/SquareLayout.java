/*
 * Frame layout that forces its height to equal the width it is given.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}
	
	// Measures the content as a square whose side is the measured width
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		@SuppressWarnings("unused")
		int childHeightSize = getMeasuredHeight();
		// Passing the width as an EXACTLY spec for both axes makes FrameLayout measure its
		// children and itself as a square. A 300-pixel width spec gives 300 by 300 whatever the
		// height spec was.
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize ,View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec,widthMeasureSpec);
	}

}
