package com.meta.chat.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the face panel's current page and its page dots in step with the pager.
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final FaceView faceView;

	FacePageChangeListener(FaceView faceView) {
		this.faceView = faceView;
	}

	@Override
	public void onPageSelected(int position) {
		// Only the settled page is used. Scroll offsets and state changes are ignored, so the dots
		// jump rather than slide.
		faceView.currentAdapter.setPage(position);
		faceView.dotView.setPos(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
