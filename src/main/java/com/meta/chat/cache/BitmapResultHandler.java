/*
 * Runs on the handler's thread and relays BitmapDownloadThread messages to a BitmapCallback. A
 * what=0 message carries the bitmap, which is stored in memory under cacheKey and then passed on.
 * Any other what carries a progress percent.
 */
package com.meta.chat.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.util.NumberParser;

class BitmapResultHandler extends Handler {

	final ImageCache cache;
	private final BitmapCallback callback;
	private final String cacheKey;
	private final int size;
	private final String originalUrl;

	BitmapResultHandler(ImageCache cache, String cacheKey, int size, BitmapCallback callback, String originalUrl) {
		this.cache = cache;
		this.cacheKey = cacheKey;
		this.size = size;
		this.callback = callback;
		this.originalUrl = originalUrl;
	}

	@Override
	public void handleMessage(Message m) {
		if (m.what == 0) {
			Bitmap d = (Bitmap) m.obj;
			if (d != null) {
				// If an earlier handler already cached this key, the bitmap is passed on without
				// resizing and the cached entry is kept.
				if (cache.getMemory(this.cacheKey) == null) {
					// size holds the px value. When it is non-zero, the bitmap is adjusted to that
					// many dip converted to pixels.
					if (size != 0) {
						d = DrawableUtil.adjustBitmap(d, DisplayUtil.dipToPx(size));
					}
					cache.putMemory(this.cacheKey, d);
				}
				callback.onLoaded(d, this.originalUrl);
			}
		} else {
			callback.onProgress(NumberParser.parseInt(m.obj.toString(), 0));
		}
	}
}
