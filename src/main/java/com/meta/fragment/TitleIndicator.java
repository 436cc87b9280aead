/*
 * Draws a row of equal-width tabs over a ViewPager, each with a title and a badge, plus a bar
 * under the tab in view. init inflates one item per TabInfo, tags it with its position and marks
 * the starting tab. A tap only moves the pager; the selected state and the bar change when
 * onSwitched and onScrolled are called, each storing its value and asking for a redraw. onDraw
 * places the bar from the stored scroll offset once the pager has a width, and from the selected
 * position before that.
 */
package com.meta.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar over the main screen's pager: one item per tab with its title and a badge, a line
 * under the tab in view that follows the pager's scrolling, and a tap that switches tabs.
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {
	private final List<View> items = new ArrayList<View>();
	private final Paint linePaint = new Paint();
	private ViewPager pager;
	/**
	 * Selected position from onSwitched; the bar uses it only while the pager has no width yet.
	 */
	private int current;
	/**
	 * Pager scroll offset in pixels, as handed to onScrolled.
	 */
	private int scrolled;

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default, so without this the bar is never drawn.
		setWillNotDraw(false);
		linePaint.setColor(Color.parseColor("#3f8fd2"));
	}

	/**
	 * Must run before onDraw or a tap, which both use pager; each element of tabs is cast to
	 * TabInfo.
	 */
	public void init(int current, List tabs, ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		items.clear();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < tabs.size(); i++) {
			View item = inflater.inflate(LayoutRes.item_tab, this, false);
			((TextView) item.findViewById(ViewIds.title)).setText(((TabInfo) tabs.get(i)).getTitle());
			item.setTag(i);
			item.setOnClickListener(this);
			// Width 0 with weight 1 gives every tab the same share of the row, matching tabWidth
			// in onDraw.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			items.add(item);
		}
		onSwitched(current);
	}

	public void onScrolled(int px) {
		scrolled = px;
		invalidate();
	}

	public void onSwitched(int position) {
		current = position;
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setSelected(i == position);
		}
		invalidate();
	}

	/**
	 * index must be a position created by init; the text is set even when the badge is hidden.
	 */
	public void setBadge(int index, boolean show, String text) {
		TextView badge = (TextView) items.get(index).findViewById(ViewIds.tab_item_icon);
		badge.setText(text);
		badge.setVisibility(show ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// The tag set in init is the tab's position.
		pager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (items.isEmpty()) {
			return;
		}
		// Example: four tabs across 400 px give tabWidth 100; a 360 px pager with no margin
		// scrolled to 540 px, one and a half pages, puts the bar at 540 * 100 / 360 = 150 px.
		float tabWidth = getWidth() / (float) items.size();
		int page = pager.getWidth() + pager.getPageMargin();
		// A pager not yet laid out has width 0, so page is at most its margin and the bar falls
		// back to current * tabWidth.
		float left = page > 1 ? scrolled * tabWidth / page : current * tabWidth;
		canvas.drawRect(left, getHeight() - 6, left + tabWidth, getHeight(), linePaint);
	}
}
