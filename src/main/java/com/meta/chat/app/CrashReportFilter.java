/*
 * Filename filter that matches only names ending in .cr, the suffix saveCrashReport gives its
 * reports.
 */
package com.meta.chat.app;

import java.io.File;
import java.io.FilenameFilter;

class CrashReportFilter implements FilenameFilter {

	final CrashHandler crashHandler;

	CrashReportFilter(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".cr");
	}

}
