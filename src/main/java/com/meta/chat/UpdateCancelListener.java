package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.model.VersionInfo;

/**
 * Declines the update; a forced update closes the main screen.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
	private final VersionInfo versionInfo;
	final MainActivity activity;

	UpdateCancelListener(MainActivity activity, VersionInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (versionInfo.isForced()) {
			activity.finish();
		}
	}
}
