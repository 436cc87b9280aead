/*
 * A singleton that resolves an image url to a Bitmap through an LRU memory cache, the
 * ImageDiskCache, and HTTP. On a memory hit, loadBitmap calls the callback at once and returns the
 * bitmap. On a miss it returns null and attaches a BitmapResultHandler to a running
 * BitmapDownloadThread for the url, or starts one on a pool of one to two threads. The downloader
 * reads from disk or the network and writes to disk. The handler stores the bitmap in memory and
 * calls the callback.
 */
package com.meta.chat.cache;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.Logger;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@TargetApi(12)
@SuppressLint("NewApi")
public class ImageCache {

	private static ImageCache instance;

	final ImageDiskCache diskStore;
	private LruCache memory;
	private BlockingQueue tasks;
	private ThreadPoolExecutor executor;
	private ConcurrentLinkedQueue threads;

	private ImageCache(Context context) {

		// maxMemory is in bytes. The LRU limit is one eighth of it, measured against the weights
		// from BitmapLruCache.sizeOf.
		final int cacheSize = (int) Runtime.getRuntime().maxMemory();
		memory = new BitmapLruCache(this, (int) (cacheSize / 8));
		// Up to 22 tasks can wait. Executions the pool rejects go to DiscardOldestDownload along
		// with the threads queue.
		tasks = new LinkedBlockingQueue(22);
		executor = new ThreadPoolExecutor(1, 2, 20L, TimeUnit.SECONDS, tasks);
		threads = new ConcurrentLinkedQueue();
		executor.setRejectedExecutionHandler(new DiscardOldestDownload(threads));

		diskStore = ImageDiskCache.getInstance(context);

	}

	public static ImageCache getInstance(Context context) {

		if (instance == null) {

			instance = new ImageCache(context);
		}
		return instance;
	}

	public Bitmap loadBitmap(String url, int width, int height, int px, BitmapCallback callback) {
		return loadBitmap(url, width, height, px, callback, true);
	}

	@SuppressLint("HandlerLeak")
	public Bitmap loadBitmap(String url, int width, int height, int px, BitmapCallback callback, boolean execute) {
		Bitmap result;

		if (url != null && !url.equals("")) {

			String tag = url;

			// bitmaps adjusted for a pixel size are kept in memory under their own key
			if (px != 0) {
				// For example, px 60 with url u gives the key "px=60&u".
				tag = "px=" + px + "&" + url;
			}

			// On a hit, the callback runs synchronously on the caller's thread before the bitmap
			// is returned.
			if (getMemory(tag) != null) {
				result = getMemory(tag);
				callback.onLoaded(result, url);
			} else {
				removeMemory(tag);

				Handler resultHandler = new BitmapResultHandler(this, tag, px, callback, url);

				// Running downloads are matched on the url, not the tag. Requests with different
				// px therefore share one download, each handler caches under its own key, and the
				// later request's width and height are ignored.
				BitmapDownloadThread downloader = findThread(url);
				if (downloader != null) {
					downloader.addHandler(resultHandler);
				} else {
					// With execute false and no running download, a miss does nothing and the
					// callback is never called.
					if (execute) {
						downloader = new BitmapDownloadThread(this, url, width, height);
						downloader.addHandler(resultHandler);
						enqueueThread(downloader);
						executor.execute(downloader);
					}
				}
				result = null;
			}
		} else {
			result = null;
		}
		return result;
	}

	void saveToDisk(Bitmap d, String url) {
		try {
			diskStore.saveBitmap(d, toFileName(url));
		} catch (Exception e) {
			Logger.error("saveImageDrawable(byte[] bytes, String url)", e.toString());
		}
	}

	@SuppressLint("NewApi")
	void putMemory(String url, Bitmap bitmap) {
		// Only the first bitmap stored for a key is kept, and null bitmaps are ignored.
		if (getMemory(url) == null && bitmap != null) {

			memory.put(url, bitmap);
		}
	}

	final Bitmap getMemory(String url) {
		return (Bitmap) memory.get(url);

	}

	public void removeMemory(String url) {
		memory.remove(url);
	}

	public static String toFileName(String url) {
		return DisplayUtil.toFileName(url);
	}

	private void enqueueThread(BitmapDownloadThread thread) {
		threads.add(thread);
		// Tracks at most 24 downloads. poll drops the oldest from tracking without stopping it, so
		// new requests for that url start another download.
		if (threads.size() > 24) {
			threads.poll();
		}
	}

	private BitmapDownloadThread findThread(String url) {

		for (Iterator i = threads.iterator(); i.hasNext();) {
			BitmapDownloadThread thread = (BitmapDownloadThread) i.next();
			if (thread.getName().equals(url))
				return thread;
		}

		return null;
	}

	void removeThread(BitmapDownloadThread thread) {
		threads.remove(thread);
	}

	public Bitmap loadIntoView(ImageView view, String url, int px) {
		return loadIntoView(view, url, px, true);
	}

	public Bitmap loadIntoView(ImageView view, String url, int px, boolean execute) {
		Bitmap result;
		if (url != null && !url.equals("")) {

			// Tagging the view with the url lets ImageViewCallback check that the view still wants
			// this url when the bitmap arrives. Before layout, getWidth and getHeight return 0.
			view.setTag(url);
			result = loadBitmap(url, view.getWidth(), view.getHeight(), px, new ImageViewCallback(this, view));
		} else {

			result = null;
		}
		return result;
	}
}
