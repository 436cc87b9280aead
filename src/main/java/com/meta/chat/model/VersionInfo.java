package com.meta.chat.model;

import com.meta.chat.app.AppUrls;

public class VersionInfo extends JsonModel {

	public VersionInfo(String jsonString) {
		super(jsonString);
	}

	public int getVersion() {
		return this.getInt("version");
	}

	public String getUrl() {
		// Lower-cased for the check only, so "HTTP" prefixes are recognised; anything without an
		// http prefix is treated as relative to BASE_URL.
		String url = this.getString("url");
		if (!url.toLowerCase().startsWith("http")) {
			url = AppUrls.BASE_URL + url;
		}
		return url;
	}

	public String getDescription() {
		return this.getString("des");
	}

	/**
	 * The "flag" field marks a forced update.
	 */
	public boolean isForced() {
		return this.getBoolean("flag");
	}
	public String getMd5() {
		return this.getString("md5");
	}

}
