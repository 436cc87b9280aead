/*
 * Relays DownloadThread messages to a ByteCallback. A what=0 message carries the bytes, which are
 * saved to disk through ByteCache before onLoaded is called. Any other what carries a percent for
 * onProgress.
 */
package com.meta.chat.cache;

import android.os.Handler;
import android.os.Message;

import com.meta.chat.util.NumberParser;

class ByteResultHandler extends Handler {

	final ByteCache cache;
	private final ByteCallback callback;
	private final String url;

	ByteResultHandler(ByteCache cache, String url, ByteCallback callback) {
		this.cache = cache;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
            if(msg.obj != null) {
                cache.saveBytes((byte[]) msg.obj, this.url);
            }
			// onLoaded is called even when obj is null.
			callback.onLoaded((byte[]) msg.obj, this.url);
		} else {
			callback.onProgress(NumberParser.parseInt(msg.obj.toString(), 0));
		}
	}
}
