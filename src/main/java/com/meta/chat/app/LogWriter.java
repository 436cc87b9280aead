/*
 * Keeps a process-wide logging object: init creates the single instance with its own one-thread
 * executor and sets up the crash handler. A message with code 1 deletes the current log file and
 * closes the shared writer.
 */
package com.meta.chat.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meta.chat.bridge.MessageListener;

import java.io.BufferedWriter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogWriter implements MessageListener {

	private static String levelVerbose = "V";
	private static String levelDebug = "D";
	private static String levelInfo = "I";
	private static String levelWarn = "W";
	private static String levelError = "E";

	public static final String logDir = MsApplication.getCacheDirPath() + "/log/";

	/**
	 * Static, so it is shared by every instance; close() sets it back to null even when closing
	 * throws.
	 */
	static BufferedWriter logWriter = null;

	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	File logFile = null;

	public static LogWriter instance;

	/**
	 * Must run before getInstance() is used, since until then getInstance() returns null.
	 */
	public static void init(Context app) {
		instance = new LogWriter(app);
		CrashHandler.getInstance().init(app);
	}

	Context context;

	public LogWriter(Context pContext) {
		context = pContext;
		executor = Executors.newSingleThreadExecutor();
	}

	ExecutorService executor;

	public static LogWriter getInstance() {
		return instance;
	}

	public void flush() {

	}

	/**
	 * Errors from closing are swallowed, and the finally block clears both the file and the writer
	 * references on every path.
	 */
	public void close() {
		try {
			if (logWriter != null)
				logWriter.close();
		} catch (Exception ex) {

		} finally {
			logFile = null;
			logWriter = null;
		}
	}

	@Override
	public void onMessage(int what, Object data, String tag) {
		if (what == 1) {
			logFile.delete();
			close();
		}
	}
}
