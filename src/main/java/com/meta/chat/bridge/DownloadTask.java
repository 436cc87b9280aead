/*
 * Listeners added before start get onStart first, then onProgress after each chunk is written.
 * Once the streams are closed they get onDownloadFinished, and they get onError on any exception
 * instead. The task closes the given output stream after a complete download.
 */
package com.meta.chat.bridge;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a URL on its own thread and appends it to a file, resuming at startPos with a Range
 * request when part of it is already there.
 */
public class DownloadTask extends Thread {
	private final String url;
	private final FileOutputStream out;
	private final long startPos;
	private final List<ProgressListener<Void>> listeners = new ArrayList<ProgressListener<Void>>();

	public DownloadTask(String url, FileOutputStream out, long startPos) {
		this.url = url;
		this.out = out;
		this.startPos = startPos;
	}

	public void addListener(ProgressListener<Void> listener) {
		listeners.add(listener);
	}

	@Override
	public void run() {
		for (ProgressListener<Void> l : listeners) {
			l.onStart();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(60000);
			if (startPos > 0) {
				conn.setRequestProperty("Range", "bytes=" + startPos + "-");
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
				throw new java.io.IOException("HTTP " + status + " for " + url);
			}
			// A 206 reply continues after startPos bytes. A 200 reply is the whole file, so
			// counting starts at 0 even when a range was asked for.
			long loaded = status == HttpURLConnection.HTTP_PARTIAL ? startPos : 0;
			if (loaded == 0) {
				// Empties the file first, so a full reply is not appended after an earlier partial
				// download.
				out.getChannel().truncate(0);
			}
			// The content length counts only the bytes still to come, so a resume at 1000 with
			// 4000 left reports a total of 5000.
			long total = loaded + conn.getContentLength();
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				loaded += n;
				for (ProgressListener<Void> l : listeners) {
					l.onProgress(loaded, total);
				}
			}
			in.close();
			out.close();
			conn.disconnect();
			for (ProgressListener<Void> l : listeners) {
				l.onDownloadFinished(null);
			}
		} catch (Exception e) {
			for (ProgressListener<Void> l : listeners) {
				l.onError(e);
			}
		}
	}
}
