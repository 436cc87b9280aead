/*
 * Stand-in for the analytics SDK's MobclickAgent, which no package registry serves. It is an
 * analytics service: the calls the app makes are accepted and record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
