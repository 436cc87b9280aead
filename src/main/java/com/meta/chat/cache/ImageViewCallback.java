/*
 * Puts a loaded bitmap into an ImageView only if findViewWithTag still finds the view, or a
 * descendant, tagged with the loaded url. A view re-tagged for another url in the meantime is left
 * unchanged. Progress is ignored.
 */
package com.meta.chat.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewCallback implements BitmapCallback {
	final ImageCache cache;
	private final ImageView view;

	ImageViewCallback(ImageCache cache, ImageView view) {
		this.cache = cache;
		this.view = view;
	}

	@Override
	public void onLoaded(Bitmap drawable, String url) {
		ImageView image = (ImageView) this.view.findViewWithTag(url);
		if (image != null && drawable != null) {
			image.setImageBitmap(drawable);
		}
	}

	@Override
	public void onProgress(int i) {

	}
}
