package com.meta.chat.util;

public class TextFormatter {

	/**
	 * The text to send: without leading and trailing white space.
	 */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}
}
