package com.meta.chat.util;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Text and size helpers for showing things: file names for URLs, dates and times, dp to pixels.
 */
public class DisplayUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * A file name for a URL: every character other than letters, digits, '.', '-' and '_'
	 * becomes '_', so different URLs of the same shape keep different names.
	 */
	public static String toFileName(String url) {
		return url.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * A message time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
	 * "yyyy-MM-dd".
	 */
	public static String formatTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return formatDate(time, "yyyy-MM-dd");
		}
		int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
		if (days == 0) {
			return formatDate(time, "HH:mm");
		}
		if (days == 1) {
			return formatDate(time, "昨天 HH:mm");
		}
		return formatDate(time, "MM-dd HH:mm");
	}

	public static int dipToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
