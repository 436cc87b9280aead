/*
 * Bridges download events to the update service. Each event is logged where needed and posted as a
 * task to service.handler, so notification updates, toasts and stopping the service happen on that
 * handler's thread.
 */
package com.meta.chat.app;

import com.meta.chat.bridge.ProgressListener;
import com.meta.chat.util.Logger;

import java.io.File;

/**
 * 下载进度监听器
 */
class UpdateDownloadCallback implements ProgressListener<Void> {

	final UpdateService service;

	UpdateDownloadCallback(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onDownloadFinished(Void nothing) {
		Logger.debug("UPDATE", "download finish");
		service.handler.post(new DownloadFinishTask(UpdateDownloadCallback.this));
	}

	@Override
	public void onError(Throwable e) {
		Logger.error("UPDATE", "download error", e);
		service.handler.post(new DownloadErrorTask(UpdateDownloadCallback.this));
	}

	@Override
	public void onStart() {
		service.handler.post(new DownloadStartTask(UpdateDownloadCallback.this));
	}

	@Override
	public void onProgress(long loadedBytes, long totalBytes) {
		service.handler.post(new DownloadProgressTask(UpdateDownloadCallback.this, loadedBytes,
				totalBytes));
	}

	/**
	 * Deletes the downloaded file and reuses onError, so a bad checksum ends the same way as a
	 * download error, with a DownloadErrorTask posted.
	 */
	final void onMd5Mismatch() {
		new File(UpdateService.downloadDir, UpdateService.downloadFileName).delete();
		onError(new Throwable("md5 not match!"));
	}
}
