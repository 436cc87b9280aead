package com.meta.chat;

import android.app.Activity;
import android.content.DialogInterface;

import com.meta.chat.model.VersionInfo;

/**
 * Declines the update; a forced update closes the screen that offered it.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
	private final VersionInfo versionInfo;
	final Activity activity;

	UpdateCancelListener(Activity activity, VersionInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first. A forced update then finishes the activity, so declining
		// it leaves this screen.
		dialog.dismiss();
		if (versionInfo.isForced()) {
			activity.finish();
		}
	}
}
