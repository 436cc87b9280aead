/*
 * Runs on the update service's handler once the download ends. It checks the file's MD5 against
 * the server value, finishes the download, marks the notification complete and stops the service.
 */
package com.meta.chat.app;

import android.content.Intent;
import android.widget.Toast;

import com.meta.chat.util.FileUtils;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.IOException;

class DownloadFinishTask implements Runnable {

	final UpdateDownloadCallback parent;

	DownloadFinishTask(UpdateDownloadCallback parent) {
		this.parent = parent;
	}

	public void run() {

		try {
			Logger.debug(
					"UPDATE",
					"file md5:"
							+ FileUtils.md5(new File(UpdateService.downloadDir,
									UpdateService.downloadFileName)) + " servermd5:"
							+ parent.service.versionInfo.getMd5());
			// The comparison ignores case. A mismatch, or an IOException while hashing, sends the
			// task to onMd5Mismatch, which deletes the file and posts the error task; the return
			// skips installation.
			if (!(FileUtils.md5(new File(UpdateService.downloadDir,
					UpdateService.downloadFileName))).equalsIgnoreCase(parent.service.versionInfo
					.getMd5())) {
				parent.onMd5Mismatch();
				return;
			}
		} catch (IOException e) {
			parent.onMd5Mismatch();
			return;
		}
		Logger.debug("UPDATE", "update file name ");
		parent.service.finishDownload();
		parent.service.updateTask.onComplete();

		// In the foreground, the install activity starts at once; in the background, a completion
		// broadcast is sent for another part of the app to handle.
		if (parent.service.isAppInForeground()) {
			parent.service.startActivity(UpdateService.createInstallIntent(parent.service));
			Toast.makeText(parent.service, "更新下载完成,准备安装", Toast.LENGTH_SHORT).show();
			Logger.debug("UPDATE", "start install");
		} else {
			Intent intent = new Intent("com.meta.chat.action_updatedownload_complete");
			parent.service.sendBroadcast(intent);
			Logger.debug("UPDATE", "send broadcast to install");
		}
		parent.service.stopSelf();
	}

}
