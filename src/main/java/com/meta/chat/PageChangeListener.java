/*
 * Mirrors the banner pager's selected page into the fragment's offset and its dot indicator.
 */
package com.meta.chat;

import android.support.v4.view.ViewPager;

/**
 * Keeps the hall tab's banner position in range and its dots in step.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HallFragment fragment;

	PageChangeListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A page past the last real one jumps back to page 0 without animation. For example,
		// position 3 with pageCount 3 sets offset to 0.
		if (position > fragment.pageCount - 1) {
			fragment.offset = 0;
			fragment.guidePager.setCurrentItem(fragment.offset, false);
		} else {
			fragment.offset = position;
		}
		fragment.dotView.setPos(fragment.offset);
	}
}
