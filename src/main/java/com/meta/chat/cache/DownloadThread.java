/*
 * Fetches the bytes for one url for ByteCache, reading the FileStore copy if one exists and
 * otherwise downloading over HTTP. Registered Handlers get what=1 percent messages during the
 * download and a what=0 message with the bytes at the end. The bytes are also kept in ByteCache's
 * map as a SoftReference. Saving to disk is left to ByteResultHandler.
 */
package com.meta.chat.cache;

import android.os.Handler;

import com.meta.chat.util.DrawableUtil;
import com.meta.chat.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class DownloadThread extends Thread {

	final ByteCache cache;

	public String url;
	public List handlers;

	public DownloadThread(ByteCache cache, String url) {
		this.cache = cache;
		this.url = url;
		// The name is the url, which ByteCache.findThread matches on to share this download.
		setName(url);
		this.handlers = new CopyOnWriteArrayList();
	}

	public void addHandler(Handler h) {
		this.handlers.add(h);
	}

	@Override
	public void run() {
		byte[] bytes = null;

		InputStream is = cache.fileStore.openFile(cache.fileStore.getFilesDir(), ByteCache.toFileName(url));

		if (is == null) {
			Logger.debug("--------", "stream == null murl= " + url);

			if (url != null && !url.trim().equals("")) {
				int total;
				total = 0;

				try {
					URL requestUrl = new URL(this.url);
					HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();

					total = conn.getContentLength();
					InputStream inputStream = conn.getInputStream();
					// getContentLength returns -1 when the length is unknown. In that case, or
					// when it is 0, the body is not read, bytes stay null and no handler is
					// notified.
					if (!isInterrupted() && inputStream != null && total > 0) {
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
						byte buf[] = new byte[8192];

						int count = 0;
						int received = 0;
						while (-1 != (count = inputStream.read(buf))) {
							outputStream.write(buf, 0, count);
							received += count;
							for (Iterator i = this.handlers.iterator(); i.hasNext();) {
								Handler h = (Handler) i.next();

								h.sendMessage(h.obtainMessage(1, Integer.valueOf(received * 100 / total)));
							}
						}

						bytes = outputStream.toByteArray();

						outputStream.close();
						inputStream.close();

						conn.disconnect();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				bytes = DrawableUtil.readBytes(is);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (bytes != null) {

			// An existing map entry is left in place, even if its referent has been cleared.
			if (!cache.cache.containsKey(this.url)) {
				
				cache.cache.put(this.url, new SoftReference<byte[]>(bytes));
			}

			for (Iterator i = this.handlers.iterator(); i.hasNext();) {
				Handler h = (Handler) i.next();
				h.sendMessage(h.obtainMessage(0, bytes));
			}
		}
		// Runs on every path, so a later request can start a fresh download.
		cache.removeThread(this);
	}
}
