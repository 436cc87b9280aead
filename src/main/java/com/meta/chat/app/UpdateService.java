/*
 * Downloads and installs an app update. startDownload stores the version info on the application
 * and starts this service, and onStart passes URL and version to startUpdate. startUpdate scans
 * the update folder to reuse a verified APK, resume a partial $TEMP file, or start fresh with a
 * DownloadTask appending to the temp file. finishDownload renames the temp file to its .apk name,
 * and createInstallIntent opens whatever name downloadFileName holds, so that static field links
 * the download to the install step.
 */
package com.meta.chat.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.meta.chat.bridge.DownloadNotification;
import com.meta.chat.bridge.DownloadTask;
import com.meta.chat.bridge.ProgressListener;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.util.FileUtils;
import com.meta.chat.util.Logger;
import com.meta.chat.util.NumberParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UpdateService extends Service {

	Handler handler = new Handler();
	VersionInfo versionInfo;
	String updateUrl;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Only the downloadupdate action is handled, using the same extra keys that startDownload
		// writes.
		if (intent != null && intent.getStringExtra("todo") != null
				&& intent.getStringExtra("todo").equals("downloadupdate")) {
			String url = intent.getStringExtra("udpate_url");
			int version = intent.getIntExtra("version_code", -1);
			updateUrl = url;
			startUpdate(url, version);
		}
	}

	DownloadNotification updateTask;

	public static final String downloadDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "//meta//ta//update";

	private void startUpdate(String downloadUrl, int versionCode) {
		versionInfo = ((MsApplication) getApplication()).getUpdateInfo();
		// Gives -1 when a matching APK with the right MD5 exists, otherwise the size of a matching
		// partial file to resume from, or 0.
		long startpos = checkExistingDownload(versionCode);

		// A verified APK skips downloading: the completion broadcast is sent, the installer opens
		// the file name that checkExistingDownload stored, and the service stops.
		if (startpos == -1L) {
			Logger.debug("UPDATE", "find exist update file");
			sendBroadcast(new Intent("com.meta.chat.action_updatedownload_complete"));
			startActivity(createInstallIntent(this));
			stopSelf();
		} else {
			Logger.debug("UPDATE", "start download");
			// openTempFile also sets downloadFileName to the temp name and opens the file in
			// append mode, so new bytes land after the startpos bytes already on disk.
			downloader = new DownloadTask(downloadUrl,
					openTempFile(versionCode), startpos);
			downloader.addListener(downloadListener);
			downloader.start();
		}
	}

	DownloadTask downloader;

	// 检查已经下载的文件，有些早前被异常中断下载的不完整apk文件
	private long checkExistingDownload(int version) {
		// Every other file in the folder is deleted, including a .apk for this version whose MD5
		// is wrong or unreadable. If both a matching temp file and a verified APK exist, whichever
		// is listed last decides the result.
		long downloadedBytes = 0L;
		File updateDir = new File(downloadDir);
		if (updateDir.exists()) {
			File[] allfiles = updateDir.listFiles(new UpdateFileFilter(this));
			if (allfiles == null) {
				// an unreadable folder lists nothing
				allfiles = new File[0];
			}
			for (File file : allfiles) {
				if (file.getName().endsWith("$TEMP")
						&& version == parseVersionCode(file.getName())) {
					Logger.debug("UPDATE", "find exist temp file");
					downloadedBytes = file.length();
				} else if (file.getName().endsWith(".apk")
						&& version == parseVersionCode(file.getName())) {
					Logger.debug("UPDATE", "find exist apk file");
					downloadFileName = file.getName();
					try {
						String fileMD5 = FileUtils.md5(file);
						if (fileMD5.equalsIgnoreCase(versionInfo.getMd5())) {
							Logger.debug("UPDATE", "find exist ok apk file");
							downloadedBytes = -1L;// 这个表示这个完整的文件已经下载
						}
					} catch (IOException e) {

					}
					if (downloadedBytes != -1L) {
						file.delete();
					}
				} else {
					file.delete();
				}
			}
			return downloadedBytes;
		}
		return downloadedBytes;
	}

	private int parseVersionCode(String name) {
		// Takes the text between the first '_' and the first '.', e.g. UPDATE_42.apk gives 42;
		// non-numeric text gives -1.
		return NumberParser.parseInt(
				name.substring(name.indexOf("_") + 1, name.indexOf(".")), -1);
	}

	// 临时下载名 UPDATE_VERSIONcode.apk$TEMP
	static String downloadFileName;// UPDATE_$VERSION.apk$TEMP等下载完成去掉$TEMP
									// UPDATE_$VERSION.apk

	private FileOutputStream openTempFile(int versionCode) {
		// For version 42 this yields UPDATE_42.apk$TEMP; the static field keeps it for
		// finishDownload.
		downloadFileName = "UPDATE_" + "$VERSION.apk$TEMP".replace("$VERSION",
				versionCode + "");
		File dir = new File(downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File tempFile = new File(downloadDir, downloadFileName);
		FileOutputStream out = null;
		try {
			// Append mode keeps bytes already downloaded; if the file cannot be opened, null is
			// returned.
			out = new FileOutputStream(tempFile, true);
		} catch (FileNotFoundException ex) {

		}
		return out;
	}

	final void finishDownload() {
		// UPDATE_42.apk$TEMP becomes UPDATE_42.apk, and the field is updated so
		// createInstallIntent points at the renamed file.
		String fileName = downloadFileName.replace("$TEMP", "");
		File temp = new File(downloadDir, downloadFileName);
		File result = new File(downloadDir, fileName);
		temp.renameTo(result);
		downloadFileName = fileName;
	}

	/**
	 * The path comes only from static fields, so downloadFileName must already hold the final .apk
	 * name.
	 */
	public static Intent createInstallIntent(Context context) {
		String filePath = UpdateService.downloadDir + "/"
				+ UpdateService.downloadFileName;
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(filePath)),
				"application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * If the package lookup fails the current version counts as 0, so any positive versionCode
	 * reports not up to date.
	 */
	public static boolean isUpToDate(Context context, int versionCode) {
		int curVersion = 0;
		try {
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			curVersion = pkgInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return curVersion >= versionCode;
	}

	public static void startDownload(Activity activity, VersionInfo info) {
		((MsApplication) activity.getApplication()).setUpdateInfo(info);
		Intent intent = new Intent(activity, UpdateService.class);
		intent.putExtra("todo", "downloadupdate");
		intent.putExtra("udpate_url", info.getUrl() + "");
		intent.putExtra("version_code", info.getVersion());
		activity.startService(intent);
	}

	// 下载更新进度反馈
	@SuppressLint("ShowToast")
	private ProgressListener downloadListener = new UpdateDownloadCallback(this);

	/**
	 * Same check as in MsService, but it falls back to the service itself as context when
	 * getApplicationContext() is null.
	 */
	public boolean isAppInForeground() {
		final String packageName;
		final Context context = getApplicationContext() != null ? getApplicationContext()
				: this;
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		packageName = context.getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (RunningAppProcessInfo process : appProcesses) {
			if (process.processName.equals(packageName)
					&& process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
