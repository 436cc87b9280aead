/*
 * Keeps one notification, id 1001, and updates it in place as the download advances. On API 26 and
 * later it posts on a low-importance channel created in the constructor. onProgress turns bytes
 * into a whole percent and redraws only when that percent changes. Completion and failure replace
 * it with non-ongoing text.
 */
package com.meta.chat.bridge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.base.app.DrawableResources;

/**
 * The status bar notification of the update download: its progress, then done or failed.
 */
public class DownloadNotification {
	private static final int ID = 1001;
	private static final String CHANNEL = "update";
	private final Context context;
	private final NotificationManager manager;
	private int percent;

	public DownloadNotification(Context context) {
		this.context = context;
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "更新",
					NotificationManager.IMPORTANCE_LOW));
		}
	}

	public void refresh() {
		show("正在下载更新 " + percent + "%", true);
	}

	public void onProgress(long loaded, long total) {
		// Integer percent: 512 of 2048 bytes gives 25. A zero or negative total gives 0 rather
		// than dividing.
		int now = total > 0 ? (int) (loaded * 100 / total) : 0;
		if (now != percent) {
			percent = now;
			refresh();
		}
	}

	public void onComplete() {
		show("更新下载完成", false);
	}

	public void onFailed(String url) {
		show("下载更新失败：" + url, false);
	}

	private void show(String text, boolean ongoing) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
		builder.setSmallIcon(DrawableResources.ic_launcher).setContentTitle(text)
				.setOngoing(ongoing);
		if (ongoing) {
			// The progress bar is set only in the ongoing state, so the done and failed messages
			// show text alone.
			builder.setProgress(100, percent, false);
		}
		manager.notify(ID, builder.build());
	}
}
