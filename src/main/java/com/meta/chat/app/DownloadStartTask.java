/*
 * Creates a new DownloadNotification on the service and refreshes it; the later progress, finish
 * and error tasks report to it.
 */
package com.meta.chat.app;

import com.meta.chat.bridge.DownloadNotification;

class DownloadStartTask implements Runnable {

	final UpdateDownloadCallback parent;

	DownloadStartTask(UpdateDownloadCallback parent) {
		this.parent = parent;
	}

	public void run() {
		parent.service.updateTask = new DownloadNotification(parent.service);
		parent.service.updateTask.refresh();
	}

}
