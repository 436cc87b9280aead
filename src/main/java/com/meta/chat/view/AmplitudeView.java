/*
 * Draws a horizontal level meter. It paints an empty bitmap, then paints a full bitmap clipped to
 * a width proportional to the last value given to setProgress. The view takes the empty bitmap's
 * size and splits that width into ten equal steps, so the fill grows in whole steps.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.base.app.DrawableResources;

public class AmplitudeView extends ImageView {
	private Bitmap fullBitmap, emptyBitmap;
	private int max = 32767;
	private int progress = 0;
	private int unit = 10;
	private int unitWidth = 0;
	public AmplitudeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		emptyBitmap = BitmapFactory.decodeResource(res, DrawableResources.amp_empty);
		fullBitmap = BitmapFactory.decodeResource(res, DrawableResources.amp_full);
	}
	
	public AmplitudeView(Context context){
		this(context, null);
	}

	public void setProgress(int value) {
		// Integer scaling into steps: value 16384 gives 10*16384/32767 = 5, so half the bar fills.
		this.progress = (unit * value) / max;
		invalidate();
	}
	
	public int getMax(){
		return this.max;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(emptyBitmap, 0, 0, null);
		canvas.save();
		// unitWidth is 0 until the first measure, so nothing fills before then.
		canvas.clipRect(0, 0, progress * unitWidth, getHeight());
		canvas.drawBitmap(fullBitmap, 0, 0, null);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = emptyBitmap.getWidth();
		int height = emptyBitmap.getHeight();
		// Integer division drops the remainder: a 205-pixel bitmap gives 20-pixel steps, and a
		// full bar covers 200 pixels.
		unitWidth = width / unit;
		setMeasuredDimension(width, height);
	}
}
