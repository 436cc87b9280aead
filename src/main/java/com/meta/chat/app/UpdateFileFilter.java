/*
 * Filename filter that accepts any name containing "UPDATE" anywhere, with case mattering.
 */
package com.meta.chat.app;

import java.io.File;
import java.io.FilenameFilter;

class UpdateFileFilter implements FilenameFilter {

	final UpdateService service;

	UpdateFileFilter(UpdateService apkUpdateManager) {
		this.service = apkUpdateManager;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.contains("UPDATE");
	}

}
