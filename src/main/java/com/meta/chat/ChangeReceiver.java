package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.chat.app.UpdateService;

/**
 * The main screen's broadcasts: conversations and visitors refresh the message tab and its badge,
 * meets the meet badge, the wall's tab bar the wall or the hall, account changes the settings
 * tab, and a finished update download opens the installer.
 */
class ChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The literal comes first, so a null action is null-safe and lands in the last branch.
		if ("com.meta.chat.action.ta_changed".equals(action)) {
			// 0 refreshes the conversations page, 1 the visitors page.
			activity.forwardToMessageFragment(0);
			activity.updateMessageBadge();
		} else if ("com.meta.chat.action.visit_changed".equals(action)) {
			activity.forwardToMessageFragment(1);
		} else if ("com.meta.chat.action.meet_changed".equals(action)) {
			activity.updateMeetBadge();
		} else if ("com.meta.chat.action.tabclick".equals(action)) {
			// Only the tag "Hall" opens the hall. Any other tab, or no tag, selects tab 0.
			if ("Hall".equals(intent.getStringExtra("tag"))) {
				activity.startActivity(new Intent(activity, HallActivity.class));
			} else {
				activity.selectTab(0);
			}
		} else if ("com.meta.chat.action_updatedownload_complete".equals(action)) {
			activity.startActivity(UpdateService.createInstallIntent(activity));
		} else {
			// Every action not matched above, account changes included, ends here. A new action
			// needs its own branch or it refreshes the settings tab.
			activity.refreshSettingsFragment();
			activity.updateSettingsBadge();
		}
	}
}
