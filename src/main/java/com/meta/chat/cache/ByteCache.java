package com.meta.chat.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meta.chat.util.DisplayUtil;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A cache for byte data downloaded from the web.
 *
 * This class stores the data on disk as well as in soft references in memory (which the VM may
 * clear if memory is needed).
 */
@SuppressLint("HandlerLeak")
public class ByteCache {

	private static ByteCache instance;

	final FileStore fileStore;
	ConcurrentHashMap cache = new ConcurrentHashMap();
	/**
	 * The queue holds up to 30 waiting downloads; when full, the oldest waiting task is dropped.
	 */
	private BlockingQueue tasks = new LinkedBlockingQueue(30);
	/**
	 * At most two threads download at once.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 20L, TimeUnit.SECONDS, tasks);
	private ConcurrentLinkedQueue threads;

	/**
	 * @param context Application context
	 */
	private ByteCache(Context context) {
		this.threads = new ConcurrentLinkedQueue();
		this.executor.setRejectedExecutionHandler(new DiscardOldestDownload(this.threads));
		this.fileStore = FileStore.getInstance(context); 
	}

	/**
	 * Not synchronized; the first call sets the instance that every later call shares.
	 */
	public static ByteCache getInstance(Context context) {

		if (instance == null) {
			instance = new ByteCache(context);
		}
		return instance;
	}

	/**
	 * Begin loading data at the URL to the callback, starting a download if needed.
	 * @param murl location of the data
	 * @param callback object to send notification of the data being loaded
	 */
	public byte[] loadBytes(String murl, ByteCallback callback) {
		return this.loadBytes(murl, callback, true);
	}

	/**
	 * Load bytes to callback.
	 * @param murl Location of the data.
	 * @param callback Any code that should be executed after the data has been loaded.
	 * @param execute Whether to start a new download if none is running for this url.
	 * @return Array of bytes from memory or null if the byte array was not ready at time of request.
	 */
	public byte[] loadBytes(String murl, ByteCallback callback, boolean execute) {

		byte[] result = null;

		// A null or empty URL returns null and never calls the callback.
		if (murl != null && !murl.equals("")) {

			if (this.cache.containsKey(murl)) {

				// The SoftReference may have been cleared; the stale entry is then removed and the
				// data loaded again.
				result = (byte[]) ((SoftReference) this.cache.get(murl)).get();
				if (result != null) {
					// On a memory hit the callback runs on the calling thread and the data is also
					// returned.
					callback.onLoaded(result, murl);
					return result;
				} else {
					this.cache.remove(murl);
				}
			}

			ByteResultHandler resultHander = new ByteResultHandler(this, murl, callback);

			// An in-flight download of the same URL gets the extra handler instead of starting a
			// second download.
			DownloadThread downloader = findThread(murl);
			if (downloader != null) {
				downloader.addHandler(resultHander);
			} else {
				// When execute is false and nothing is running, the callback is never invoked.
				if (execute) {
					downloader = new DownloadThread(this, murl);
					downloader.addHandler(resultHander);
					enqueueThread(downloader);
					this.executor.execute(downloader);
				}
			}
		}

		return result;
	}

	/**
	 * Save the input bytes to disk under a file name derived from the url.
	 * @param bytes Bytes to write to disk.
	 * @param url Url the file name is derived from.
	 */
	public void saveBytes(byte[] bytes, String url) {
		this.fileStore.saveFile(bytes, toFileName(url));
	}

	/**
	 * Return the url string as a file name for the cache
	 * @param url Url of file to access from cache.
	 * @return Filename based upon url.
	 */
	public static String toFileName(String url) {
		return DisplayUtil.toFileName(url);
	}

	private void enqueueThread(DownloadThread thread) {
		threads.add(thread);
		// Only the newest 32 downloads are tracked; older ones can no longer be joined by
		// findThread.
		if (this.threads.size() > 32) {
			this.threads.poll();
		}
	}

	private DownloadThread findThread(String url) {

		for (Iterator i = this.threads.iterator(); i.hasNext(); ) {
			DownloadThread thread = (DownloadThread) i.next();
			// Download threads are named after their URL, so the name is the lookup key.
			if (thread.getName().equals(url))
				return thread;
		}

		return null;
	}

	void removeThread(DownloadThread thread) {
		this.threads.remove(thread);
	}
}
