package com.meta.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * A round progress ring shown while an image loads: a gray background circle, the main progress
 * as an arc in the paint color and the sub progress in a lighter shade of it.
 */
public class CircleBorderView extends View {
	public static int defaultColor = Color.parseColor("#3f8fd2");
	int maxProgress = 100;
	private int mainProgress;
	private int subProgress;
	private final CircleProgressPainter painter = new CircleProgressPainter(this);

	public CircleBorderView(Context context) {
		super(context);
	}

	public void setFill(boolean fill) {
		painter.setFilled(fill);
		invalidate();
	}

	public void setPaintWidth(int width) {
		painter.setStrokeWidth(width);
		invalidate();
	}

	public void setSidePaintInterval(int interval) {
		painter.setBorderPadding(interval);
		invalidate();
	}

	public void setPaintColor(int color) {
		painter.setMainColor(color);
		invalidate();
	}

	public void setMainProgress(int progress) {
		mainProgress = progress;
		invalidate();
	}

	public void setSubProgress(int progress) {
		subProgress = progress;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The arc bounds are recomputed from every new size, so the ring always follows the view's
		// current dimensions.
		painter.updateBounds(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw order matters: the full gray circle goes first, then the sub arc, then the main arc
		// on top. Where the two arcs overlap, the main one covers the lighter one.
		canvas.drawArc(painter.arcBounds, 0, 360, painter.filled, painter.backgroundPaint);
		// The sweep is a share of maxProgress. With max 100, a progress of 25 sweeps 90 degrees.
		// Progress is not clamped to max.
		canvas.drawArc(painter.arcBounds, painter.startAngle, 360f * subProgress / maxProgress,
				painter.filled, painter.trackPaint);
		canvas.drawArc(painter.arcBounds, painter.startAngle, 360f * mainProgress / maxProgress,
				painter.filled, painter.progressPaint);
	}
}
