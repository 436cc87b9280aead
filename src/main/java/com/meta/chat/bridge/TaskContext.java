package com.meta.chat.bridge;

import android.content.Context;

/**
 * Holds the application context for work that runs outside a screen.
 */
public class TaskContext {
	static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}
}
