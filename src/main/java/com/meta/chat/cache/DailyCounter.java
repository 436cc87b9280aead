/*
 * Keeps named counts for the current calendar day in UserAccount preferences. Saved counts are
 * loaded only when they were stored under today's yyyyMMdd date. Each change rewrites the whole
 * map together with today's date.
 */
package com.meta.chat.cache;

import com.meta.chat.util.DisplayUtil;
import com.meta.chat.model.JsonParams;

import java.util.Map;

public class DailyCounter {

	final UserAccount account;

	public DailyCounter(UserAccount account) {

		this.account = account;

		this.day = DisplayUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd");
		String prev = account.getString("count-key", "");

		// counts saved on another day are discarded
		if (prev.equals(this.day)) {
			this.counts = new JsonParams(account.getString("count-value", "{}"));
		} else {
			this.counts = new JsonParams("{}");
		}
	}

	String day;
	JsonParams counts;

	private void saveCounts() {

		Map<String, String> tbls = counts.getMap();

		// Builds the JSON by hand and quotes every value as a string, for example
		// {"chat":"3","meet":"1"}.
		String out = "{";
		for (String key : tbls.keySet()) {
			if (out.length() > 1) {
				out += ",";
			}
			out += "\"" + key + "\":\"" + tbls.get(key) + "\"";
		}
		out += "}";

		account.putString("count-value", out);
		account.putString("count-key", this.day);
	}

	public int getCount(String key) {

		int result = this.counts.getInt(key);
		// A negative stored value reads as 0.
		if (result < 0) {
			result = 0;
		}
		return result;
	}

	public void setCount(String key, int value) {
		this.counts.putValue(key, value);
		this.saveCounts();
	}

	public void setCounts(JsonParams values) {
		this.counts = values;
		this.saveCounts();
	}

}
