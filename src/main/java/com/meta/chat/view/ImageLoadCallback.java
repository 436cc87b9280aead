/*
 * Bitmap callback that RichTextImageGetter passes to ImageCache.loadBitmap when an image source is
 * a URL.
 */
package com.meta.chat.view;

import android.graphics.Bitmap;

import com.meta.chat.cache.BitmapCallback;

class ImageLoadCallback implements BitmapCallback {

	final RichTextImageGetter getter;

	ImageLoadCallback(RichTextImageGetter getter) {
		this.getter = getter;
	}

	@Override
	public void onLoaded(Bitmap bitmap, String id) {
	}

	@Override
	public void onProgress(int p) {

	}

}
