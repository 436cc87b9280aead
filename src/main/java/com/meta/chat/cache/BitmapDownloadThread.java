/*
 * Fetches one bitmap for an ImageCache, first from its disk store and otherwise over HTTP.
 * Handlers registered through addHandler get what=1 messages with a percent while bytes arrive,
 * and one what=0 message with the decoded Bitmap at the end. A freshly downloaded bitmap is saved
 * to disk through the cache before it is delivered. On every path the thread ends by removing
 * itself from the cache's list of running downloads, so a later request for the same url starts a
 * new download.
 */
package com.meta.chat.cache;

import android.graphics.Bitmap;
import android.os.Handler;

import com.meta.chat.util.DrawableUtil;
import com.meta.chat.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class BitmapDownloadThread extends Thread {

	final ImageCache imageStore;
	public String url;
	public int width;
	public int height;
	/**
	 * A copy-on-write list, so ImageCache can attach handlers from another thread while this
	 * thread is iterating over it.
	 */
	public List handlers;

	public BitmapDownloadThread(ImageCache imageStore, String murl, int width, int height) {
		this.imageStore = imageStore;
		this.url = murl;
		this.width = width;
		this.height = height;

		// The thread name is the url, and ImageCache.findThread matches on it so requests for the
		// same url reuse this download.
		setName(murl);
		this.handlers = new CopyOnWriteArrayList();
	}

	public void addHandler(Handler h) {
		this.handlers.add(h);
	}

	/**
	 * Counts attempts across the recursive calls to run that follow socket errors.
	 */
	int retries = 0;

	@Override
	public void run() {
		Bitmap bytes = null;

		bytes = imageStore.diskStore.loadBitmap(imageStore.diskStore.getImageDir(), ImageCache.toFileName(url), width, height);

		if (bytes == null) {

			Logger.debug("taskimg", url);

			if (url != null && !url.trim().equals("")) {
				retries++;

				try {

					HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();

					conn.setConnectTimeout(60 * 1000);
					conn.setReadTimeout(60 * 1000); // milliseconds
					conn.setRequestProperty("Connection", "Close");

					int total = conn.getContentLength();
					InputStream inputStream = conn.getInputStream();

					try {

						byte[] buf = new byte[4096];
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

						int count = 0;
						int received = 0;
						while (-1 != (count = inputStream.read(buf))) {

							outputStream.write(buf, 0, count);
							received += count;
							for (Iterator i = this.handlers.iterator(); i.hasNext();) {
								Handler h = (Handler) i.next();

								// The percent is received*100/total; for example, 2048 of 8192
								// bytes gives 25.
								h.sendMessage(h.obtainMessage(1, Integer.valueOf(received * 100 / total)));
							}
						}

						bytes = DrawableUtil.decodeBitmap(outputStream.toByteArray(), width, height);
						outputStream.close();
						inputStream.close();
						conn.disconnect();


						imageStore.saveToDisk(bytes, url);

					} catch (IOException ioEx) {
						ioEx.printStackTrace();
					}

				} catch (SocketException e) {
					e.printStackTrace();
					// retry the download up to five times
					if (retries < 5) {
						// The nested run checks disk again, retries, delivers and deregisters. The
						// return keeps this outer call from delivering and deregistering a second
						// time.
						run();
						return;
					}
				} catch (Exception ex) {
				}
			}
		}

		// An interrupted thread delivers nothing, but it still deregisters below.
		if (!isInterrupted() && bytes != null) {
			for (Iterator i = handlers.iterator(); i.hasNext();) {
				Handler h = (Handler) i.next();
				h.sendMessage(h.obtainMessage(0, bytes));
			}
		}
		imageStore.removeThread(this);
	}
}
