package com.meta.chat.cache;

import android.graphics.Bitmap;

/**
 * A callback interface for the Bitmap cache image loader.
 */
public interface BitmapCallback {
	/**
	 * Report progress in an image loading.
	 * @param progress Percent complete.
	 */
	public void onProgress(int progress);

	/**
	 * Provides the completed image.
	 * @param imgBitmap Image that has been loaded or created.
	 * @param url Location the image was loaded from.
	 */
	public void onLoaded(Bitmap imgBitmap, String url);
}
