/*
 * Keeps the image slots of one inflated emoji page and is stored as that page's tag.
 */
package com.meta.chat.view;

import android.widget.ImageView;

class FacePageHolder {
	ImageView[] imageViews;
	final FacePagerAdapter adapter;

	FacePageHolder(FacePagerAdapter adapter) {
		this.adapter = adapter;
	}
}
