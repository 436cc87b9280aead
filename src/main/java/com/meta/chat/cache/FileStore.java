/*
 * A process-wide singleton that keeps files in a "files" folder under the application cache path,
 * created when the singleton is built. saveFile writes a file only when none exists under that
 * name and otherwise only refreshes its modification time. openFile returns a stream, or null when
 * the file cannot be opened, and the caller must close that stream.
 */
package com.meta.chat.cache;

import android.content.Context;

import com.meta.chat.app.MsApplication;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStore {

	private static FileStore instance;


	/**
	 * Synchronized so that concurrent first calls create a single instance. Only the first
	 * caller's Context is kept.
	 */
	public static synchronized FileStore getInstance(Context context) {
		
		if(instance == null)
			instance = new FileStore(context);
		
		return instance;
	}

	Context context;

	private File filesDir;

	private FileStore(Context context) {
		
		this.context = context;

		File diskCacheDir = new File(MsApplication.getCacheDirPath());

		filesDir = new File(diskCacheDir, "files");
		if (!filesDir.exists()) {
			filesDir.mkdirs();
		}
		

	}


	public void saveFile(byte[] bytes, String fname) {

		File file = new File(this.getFilesDir(), fname);
		if (!file.exists()) {
			try {
				file.createNewFile();

				FileOutputStream outStream;

				outStream = new FileOutputStream(file);

				outStream.write(bytes);
				outStream.close();

			} catch (IOException e) {

				Logger.error("xx", e.toString());
			}

		} else {
			// existing file is kept, only its modification time is refreshed
			file.setLastModified(System.currentTimeMillis());
		}

	}
	
	public InputStream openFile(File parent, String fname) {

		InputStream inputStream = null;

		// A null parent or name returns null without touching the disk.
		if (parent != null && fname != null) {

			try {

				File f = new File(parent, fname);
				inputStream = new FileInputStream(f);

			} catch (FileNotFoundException e) {
				// missing file: null is returned
			}
		}
		return inputStream;

	}

	public File getFilesDir() {
		return this.filesDir;
	}

	public String getPath() {
		return this.filesDir.getAbsolutePath();
	}

}
