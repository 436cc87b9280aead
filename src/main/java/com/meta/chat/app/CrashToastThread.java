/*
 * Shows the crash message as a long, centered toast. Looper.prepare gives this thread the looper a
 * toast needs, and Looper.loop keeps the thread running until the process ends.
 */
package com.meta.chat.app;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class CrashToastThread extends Thread {

	final CrashHandler crashHandler;
	private final String message;

	CrashToastThread(CrashHandler crashHandler, String message) {
		super();
		this.crashHandler = crashHandler;
		this.message = message;
	}

	public void run() {
		Looper.prepare();
		Toast toast = Toast.makeText(crashHandler.context, "程序出错，即将退出:\r\n" + message,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Looper.loop();

	}

};
