package com.meta.chat.bridge;

/**
 * Follows a download: its start, the bytes loaded so far of the total, its end with a result, or
 * its failure. Called on the download's thread.
 */
public interface ProgressListener<T> {

	void onStart();

	void onProgress(long loadedBytes, long totalBytes);

	void onDownloadFinished(T result);

	void onError(Throwable e);
}
