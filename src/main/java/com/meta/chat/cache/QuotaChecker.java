/*
 * Static checks of free daily allowances against limits read from the account's saved config. VIP
 * users and a stored sex value of 385 bypass them. The counts live in DailyCounter, so they reset
 * when the day changes.
 */
package com.meta.chat.cache;

import android.content.Context;

import com.meta.chat.util.NumberParser;

public class QuotaChecker {

	public static Boolean tryChat(Context context) {

		UserAccount ua = new UserAccount(context);

		if (ua.getUserInfo().getSex() == 385 || ua.getUserInfo().isVip() ) {
			return true;
		}

		DailyCounter counter = ua.getDailyCounter();

		String freechat_total = ua.getConfig("freechat_total");
		// A missing config gives a limit of 10. For example, with limit 10 and a count of 9, the
		// call records 10 and allows the chat, and the next call refuses.
		int th = !freechat_total.equals("") ? NumberParser.parseInt(freechat_total, 10) : 10;

		int counts = counter.getCount("chat");
		if (counts < th) {
			counts++;
			counter.setCount("chat", counts);
			return true;
		}

		return false;

	}
	/**
	 * Compares the count passed in with freechat_day and records nothing.
	 */
	public static Boolean isWithinDailyChat(Context context, int counts) {

		UserAccount ua = new UserAccount(context);

		if (ua.getUserInfo().getSex() == 385 || ua.getUserInfo().isVip() ) {
			return true;
		}



		String freechat_day = ua.getConfig("freechat_day");
		int th = !freechat_day.equals("") ? NumberParser.parseInt(freechat_day, 10) : 10;
		if (counts < th) {
			return true;
		}

		return false;

	}
	/**
	 * Only checks the limit, which defaults to 1. recordMeet must be called separately to count a
	 * meet.
	 */
	public static Boolean tryMeet(Context context) {

		UserAccount ua = new UserAccount(context);
		DailyCounter counter = ua.getDailyCounter();

		String freemeet = ua.getConfig("freemeet");
		int th = !freemeet.equals("") ? NumberParser.parseInt(freemeet, 1) : 1;

		int counts = counter.getCount("meet");
		if (counts < th) {
			return true;
		} else {
			return false;
		}

	}

	public static void recordMeet(Context context) {

		UserAccount ua = new UserAccount(context);

		DailyCounter counter = ua.getDailyCounter();
		counter.setCount("meet", counter.getCount("meet") + 1);

	}


}
