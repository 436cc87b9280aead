/*
 * Dialog button that starts downloading the offered update, handing UpdateService the activity and
 * that version's details; it neither dismisses the dialog nor finishes the activity.
 */
package com.meta.chat;

import android.app.Activity;
import android.content.DialogInterface;

import com.meta.chat.app.UpdateService;
import com.meta.chat.model.VersionInfo;

/**
 * Starts downloading the offered update.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private final VersionInfo versionInfo;
	final Activity activity;

	UpdateConfirmListener(Activity activity, VersionInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateService.startDownload(activity, versionInfo);
	}
}
