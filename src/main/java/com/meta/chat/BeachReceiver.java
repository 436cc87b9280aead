package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.chat.app.UpdateService;

/**
 * The beach's broadcasts: conversations refresh the message count, meets and the hall their
 * badges, account changes my avatar, and a finished update download opens the installer.
 */
class BeachReceiver extends BroadcastReceiver {
	final BeachActivity activity;

	BeachReceiver(BeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The literal comes first, so a null action matches nothing and falls through.
		if ("com.meta.chat.action.ta_changed".equals(action)) {
			activity.updateMessageCount();
		} else if ("com.meta.chat.action.meet_changed".equals(action)) {
			activity.refreshMeetBadge();
		} else if ("com.meta.chat.action.app_changed".equals(action)) {
			activity.refreshHallBadge();
		} else if ("com.meta.chat.action_updatedownload_complete".equals(action)) {
			// This action has "action_" with an underscore, unlike the others. It must equal the
			// sender's string exactly.
			activity.startActivity(UpdateService.createInstallIntent(activity));
		} else if ("com.meta.chat.action.account_changed".equals(action)
				|| "com.meta.chat.action.uid_changed".equals(action)) {
			// An account change and a uid change both refresh the count and the avatar. Any other
			// action is ignored.
			activity.updateMessageCount();
			activity.loadProfileAvatar();
		}
	}
}
