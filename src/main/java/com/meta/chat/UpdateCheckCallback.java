package com.meta.chat;

import com.meta.chat.app.UpdateService;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.model.VersionInfo;

/**
 * Offers the update on the beach when a successful "getUpdate" reply names a version that is not
 * installed.
 */
class UpdateCheckCallback implements MessageListener {
	final BeachActivity activity;

	UpdateCheckCallback(BeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int cmd, Object data, String tag) {
		// Replies with other tags and failed replies are ignored. Here tag must not be null.
		if (tag.equals("getUpdate") && cmd == 1) {
			VersionInfo info = new VersionInfo(data.toString());
			// No dialog appears when the offered version is already installed.
			if (!UpdateService.isUpToDate(activity, info.getVersion())) {
				activity.showUpdateDialog(info);
			}
		}
	}
}
