/*
 * Spreads an array of emoji resource ids across a ViewPager, 21 per page. Each page is inflated
 * once. Its slot ImageViews are collected into a FacePageHolder stored as the view tag, and the
 * view is cached by position until destroyItem removes it. bindPage fills the slots from faces
 * starting at pos*21, hides slots past the end and tags each shown slot with its id for
 * FaceClickListener.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.base.app.LayoutRes;

import java.util.HashMap;

class FacePagerAdapter extends PagerAdapter {
	final FaceView faceView;
	LayoutInflater inflater;
	int[] faces;
	int page;
	
	@SuppressLint("UseSparseArrays")
	private HashMap viewCache;

	public FacePagerAdapter(FaceView faceView, int[] faces) {
		this.faceView = faceView;
		inflater = (LayoutInflater) faceView.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewCache = new HashMap();
		this.faces = faces;
	}
	
	public void setFaces(int[] faces) {
		this.faces = faces;
		// Only the page count is refreshed here; cached pages keep their old images until bindPage
		// runs for them.
		notifyDataSetChanged();
	}
	
	// Each page shows 21 faces
	@Override
	public int getCount() {
		int count = faces.length / 21;
		int left = faces.length % 21;
		// Rounds up: 45 faces give 2 full pages plus 1 partial page, 3 in all, and an empty array
		// gives 0.
		return (left > 0) ? count + 1 : count;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This holds because instantiateItem returns the page view itself as the key object.
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		if (viewCache.containsKey(position)) {
			View pageView = (View) viewCache.remove(position);
			((ViewPager) container).removeView(pageView);
		}
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		View pageView = (View) viewCache.get(position);
		if (pageView == null) {
			inflater.inflate(LayoutRes.guide_item, null);
			FacePageHolder holder = new FacePageHolder(this);

			pageView = inflater.inflate(LayoutRes.face_layout, null);
			pageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			holder.imageViews = new ImageView[faceView.faceIds.length];
			for (int i = 0; i < faceView.faceIds.length; i++) {
				holder.imageViews[i] = (ImageView) pageView
						.findViewById(faceView.faceIds[i]);
				holder.imageViews[i].setOnClickListener(faceView.clickListener);
			}

			pageView.setTag(holder);

			viewCache.put(position, pageView);
			((ViewPager) container).addView(pageView);
		}
		// Runs for cached pages too, so a returning page shows the current faces array.
		bindPage(position);
		return pageView;
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	final void bindPage(int pos) {
		View pageView = (View) viewCache.get(pos);
		if (pageView == null)
			return;
		FacePageHolder holder = (FacePageHolder) pageView.getTag();
		for (int i = 0; i < holder.imageViews.length; i++) {
			// Page 2, slot 3 reads index 45; with 45 faces that slot is hidden.
			int index = pos * 21 + i;
			if (index < faces.length) {
				holder.imageViews[i].setImageResource(faces[index]);
				if (!holder.imageViews[i].isShown()) {
					holder.imageViews[i].setVisibility(View.VISIBLE);
				}
				holder.imageViews[i].setTag(faces[index]);
			} else {
				holder.imageViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public int getPage() {
		return page;
	}
}
