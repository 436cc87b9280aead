/*
 * Runs on the update service's handler after a failed download: it marks the notification failed,
 * shows a toast only when the app isn't in the foreground, and stops the service.
 */
package com.meta.chat.app;

import android.widget.Toast;

class DownloadErrorTask implements Runnable {

	final UpdateDownloadCallback parent;

	DownloadErrorTask(UpdateDownloadCallback parent) {
		this.parent = parent;
	}

	public void run() {
		parent.service.updateTask.onFailed(parent.service.updateUrl);
		if (!parent.service.isAppInForeground()) {
			Toast.makeText(parent.service, "下载更新失败", Toast.LENGTH_SHORT).show();
		}
		parent.service.stopSelf();
	}

}
