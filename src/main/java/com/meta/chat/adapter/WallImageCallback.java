/*
 * Applies a loaded grid photo only when the bitmap is non-null and its URL still matches the tag
 * WallGridAdapter put on the ImageView. A cell recycled for another profile therefore keeps its
 * newer picture.
 */
package com.meta.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;

class WallImageCallback implements BitmapCallback {
	private final ImageView imageView;
	final WallGridAdapter adapter;

	WallImageCallback(WallGridAdapter adapter, ImageView photo) {
		this.adapter = adapter;
		imageView = photo;
	}

	@Override
	public void onLoaded(Bitmap bitmap, String url) {
		if (bitmap != null && imageView.getTag().toString().equals(url))
			imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onProgress(int downloadSize) {

	}

}
