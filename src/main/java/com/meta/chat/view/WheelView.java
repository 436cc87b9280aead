/*
 * Shows a list of strings as a vertical scrolling picker three rows tall, padding the list with
 * firstItem blank rows at each end so the first and last real entries can reach the middle row.
 * setItems builds one TextView per padded entry and fixes the view's height from the first row's
 * measured height. setSelection and notifySelected both work through currentItem, which counts
 * positions in the padded list, and notifySelected converts it back to the caller's index. Lifting
 * a finger posts scrollerTask after scrollDelay milliseconds, and WheelDividerDrawable receives
 * this view to draw against.
 */
package com.meta.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: it shows three items, the chosen one between two lines in the middle, and
 * after a scroll settles it snaps to the nearest item and tells its DialogSelectListener.
 */
public class WheelView extends ScrollView {
	int viewWidth;
	int itemHeight;
	/**
	 * Blank rows before and after the real entries, and rows shown above and below the chosen one;
	 * the view is itemHeight * (2 * firstItem + 1) tall, three rows when this is 1.
	 */
	int firstItem = 1;
	/**
	 * Index into the padded items list, not the caller's list: with firstItem 1 the caller's entry
	 * 0 is currentItem 1.
	 */
	int currentItem = 1;
	/**
	 * Scroll offset stored when the finger lifts, just before scrollerTask is posted.
	 */
	int lastScrollY;
	long scrollDelay = 50;
	Paint dividerPaint = new Paint();
	Runnable scrollerTask = new WheelSnapTask(this);
	private final LinearLayout views;
	private final List<String> items = new ArrayList<String>();
	private DialogSelectListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		dividerPaint.setColor(Color.parseColor("#83cde6"));
		dividerPaint.setStrokeWidth(3);
	}

	/**
	 * Replaces every entry, so a second call drops the old rows; the caller's strings are copied
	 * into items and the list itself is not kept.
	 */
	public void setItems(List<String> list) {
		items.clear();
		for (int i = 0; i < firstItem; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < firstItem; i++) {
			items.add("");
		}
		views.removeAllViews();
		for (String item : items) {
			TextView tv = new TextView(getContext());
			tv.setText(item);
			tv.setTextSize(20);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 15, 0, 15);
			views.addView(tv);
			// Only the first row is measured, and itemHeight is never reset, so later calls keep
			// the height found on the first call.
			if (itemHeight == 0) {
				tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				itemHeight = tv.getMeasuredHeight();
			}
		}
		// With a measured row of 60 px and firstItem 1 this gives 180 px, room for one blank row
		// above the first entry and one below the last.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				itemHeight * (firstItem * 2 + 1)));
		setBackgroundDrawable(new WheelDividerDrawable(this));
	}

	public void setOnSelectListener(DialogSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Chooses the item at index and scrolls to it.
	 */
	public void setSelection(int index) {
		currentItem = index + firstItem;
		// The scroll runs on a later pass of the message queue, while the listener below is told
		// at once.
		post(new ScrollToItemTask(this, index));
		notifySelected();
	}

	/**
	 * Top and bottom of the middle row: with itemHeight 60 and firstItem 1 the lines fall at y 60
	 * and y 120.
	 */
	int[] getDividerYs() {
		return new int[] { itemHeight * firstItem, itemHeight * (firstItem + 1) };
	}

	/**
	 * Does nothing until a listener is set; with firstItem 1, currentItem 3 reports index 2 and
	 * the text of the padded list's entry 3.
	 */
	void notifySelected() {
		if (listener != null) {
			listener.onSelected(currentItem - firstItem, items.get(currentItem));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the lift of the finger schedules scrollerTask, 50 ms later by default; the event
		// still goes to ScrollView, so dragging and flinging carry on as usual.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			postDelayed(scrollerTask, scrollDelay);
		}
		return super.onTouchEvent(ev);
	}
}
