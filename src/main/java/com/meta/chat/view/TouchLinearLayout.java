/*
 * Linear layout that watches the touches passing to its children and reports a quick rightward
 * swipe to a SimpleCallback. onInterceptTouchEvent feeds every event to a VelocityTracker and
 * records the raw down x. On each move it checks distance and speed against fixed thresholds. The
 * tracker is recycled on ACTION_UP.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.LinearLayout;

public class TouchLinearLayout extends LinearLayout {
	private float downX;
	private float moveX;
	private VelocityTracker velocityTracker;
	private SimpleCallback rightTouchListener;

	public TouchLinearLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchLinearLayout(final Context context) {
		super(context);
	}

	private int getScrollVelocity() {
		// Units of 1000 give pixels per second; taking the absolute value drops direction, which
		// dx supplies instead.
		velocityTracker.computeCurrentVelocity(1 * 1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}

	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = ev.getRawX();
			final int dx = (int) (moveX - downX);
			final int vx = getScrollVelocity();
			// Thresholds are raw pixels: a 160-pixel drag at 300 px/s fires and a 140-pixel drag
			// does not. Each qualifying move within one gesture calls run again.
			if(dx > 150 && vx > 200 && rightTouchListener != null) {
				rightTouchListener.run();
			}
			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		// Returning false means this view never intercepts, so children keep receiving the whole
		// gesture.
		return false;
	}

	public SimpleCallback getOnRightTouchListener() {
		return rightTouchListener;
	}

	public void setOnRightTouchListener(SimpleCallback rightTouchListener) {
		this.rightTouchListener = rightTouchListener;
	}

}
