/*
 * An LRU memory cache of bitmaps in which each entry is weighted by its pixel data in kilobytes
 * rather than counted as one.
 */
package com.meta.chat.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
	final ImageCache cache;

	BitmapLruCache(ImageCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String) key, (Bitmap) value);
	}

	// size in kilobytes
	protected int sizeOfBitmap(String key, Bitmap value) {
		// Integer division; for example, 400 row bytes times 100 rows gives 40000/1024 = 39.
		return value.getRowBytes() * value.getHeight() / 1024;
	}
}
