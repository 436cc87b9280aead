package com.meta.chat.util;

import android.util.Log;

/**
 * Writes to the Android log under the caller's tag.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable tr) {
		Log.e(tag, String.valueOf(tr), tr);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
