package com.meta.chat.util;

/**
 * Parses numbers from text, giving the default for null or malformed text.
 */
public class NumberParser {

	public static int parseInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static float parseFloat(String text, float defaultValue) {
		try {
			return Float.parseFloat(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
