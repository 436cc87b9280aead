/*
 * A page indicator that draws a centered row of dots, with the active bitmap at the current
 * position and the inactive bitmap elsewhere. onDraw computes the row's left edge into startX, and
 * onTouchEvent uses it to turn a tap's x coordinate into a dot index for the DotListener. The
 * listener is told of the tap but the position is not changed, so the caller moves the highlight
 * with setPos.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.base.app.DrawableResources;
import com.base.app.StyleableRes;

public class DotView extends View {

	private Bitmap inactiveBitmap;
	private Bitmap activeBitmap;
	private int spacing;
	private int position = 0;
	private int count;
	private int startX;
	private DotListener listener;

	public void setOnDotListener(DotListener listener) {
		this.listener = listener;
	}

	public DotView(Context context) {
		super(context);
		init(context, null);
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.minx);
		final Resources resources = context.getResources();
		activeBitmap = BitmapFactory.decodeResource(resources, DrawableResources.dota_face_on);
		inactiveBitmap = BitmapFactory.decodeResource(resources, DrawableResources.dota_face_off);
		// Fixed defaults: six dots spaced 6 pixels apart, with the first one active.
		this.spacing = 6;
		this.position = 0;
		this.count = 6;
		a.recycle();
		setFocusable(true);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is always the active bitmap's height; width is whatever size the parent's spec
		// gives.
		final int height = activeBitmap.getHeight();
		setMeasuredDimension(width, height);
	}

	public void setCount(int count) {
		// Counts of zero or below are ignored.
		if (count > 0) {
			this.count = count;
			invalidate();
		}
	}

	public void setPos(int position) {
		// Out-of-range positions are ignored, so setCount must come before a setPos beyond the old
		// count.
		if (position >= 0 && position < count) {
			this.position = position;
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		// With bitmaps 24 wide, spacing 6 and startX 100, a tap at x 160 gives (60)/30 = dot 2.
		// Tapping the current dot, or having no listener, falls through to default handling.
		// Before the first draw, startX is 0.
		if (x > startX && x < startX + (activeBitmap.getWidth() + spacing) * count) {
			int position = (x - startX) / (activeBitmap.getWidth() + spacing);
			if (this.position != position && listener != null) {
				listener.onSelect(position);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int width = this.getWidth();
		// Centers the row: width 300, bitmaps 24 wide, count 6 gives 6*24 + 5*6 = 174, so startX =
		// 63.
		startX = (width - (activeBitmap.getWidth() * count + spacing * (count - 1))) / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawBitmap(position == i ? activeBitmap : inactiveBitmap, startX + (activeBitmap.getWidth() + spacing) * i, 0, null);
		}
	}
	
	public int getPos(){
		return this.position;
	}
}
