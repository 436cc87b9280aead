/*
 * Image-load callback for package rows. It sets the bitmap only when loading succeeded and the
 * target's tag still equals the loaded URI, so a recycled view never gets an earlier row's image.
 */
package com.meta.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;

class PackageImageCallback implements BitmapCallback {
	final GoodsPackageAdapter adapter;

	PackageImageCallback(GoodsPackageAdapter adapter, ImageView target) {
		this.adapter = adapter;
		this.target = target;
	}

	private final ImageView target;

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onLoaded(Bitmap result, String uri) {
		if (result != null && target.getTag().toString().equals(uri)) {
			target.setImageBitmap(result);
		}
	}
}
