/*
 * Splits one slice on the dash and reads each end as a float, so "8.30-12.00" gives a start of 8.3
 * and an end of 12.0; 0 is the fallback passed to the parser.
 */
package com.meta.chat.app;

import com.meta.chat.util.NumberParser;

/**
 * One time slice of the config "sliceroommsgs", written "HH.mm-HH.mm".
 */
class TimeRangeConfig {
	final MsService service;
	private final float startHour;
	private final float endHour;

	TimeRangeConfig(MsService service, String range) {
		this.service = service;
		String[] ends = range.split("-");
		startHour = NumberParser.parseFloat(ends[0], 0.0F);
		endHour = NumberParser.parseFloat(ends[1], 0.0F);
	}

	public float getStartHour() {
		return startHour;
	}

	public float getEndHour() {
		return endHour;
	}
}
