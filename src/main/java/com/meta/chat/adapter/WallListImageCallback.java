/*
 * Sets a loaded list photo only if the bitmap is non-null and the ImageView's tag still equals the
 * loaded URL. A row reused for another profile is never given a stale picture.
 */
package com.meta.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;

class WallListImageCallback implements BitmapCallback {
	final WallListAdapter adapter;
	private final ImageView imageView;

	WallListImageCallback(WallListAdapter adapter, ImageView photo) {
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
