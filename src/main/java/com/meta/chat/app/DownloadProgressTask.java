/*
 * Forwards the downloaded and total byte counts to the service's notification on the handler
 * thread; the notification is the one DownloadStartTask creates.
 */
package com.meta.chat.app;

class DownloadProgressTask implements Runnable {

	final UpdateDownloadCallback parent;
	private final long downloadedBytes;
	private final long totalBytes;

	DownloadProgressTask(UpdateDownloadCallback parent, long loadedBytes, long totalBytes) {
		this.parent = parent;
		this.downloadedBytes = loadedBytes;
		this.totalBytes = totalBytes;
	}

	public void run() {
		parent.service.updateTask.onProgress(downloadedBytes, totalBytes);
	}

}
