/*
 * Opens the profile screen from a handler message. MyProfileActivity is the default target, and
 * some APP_ID values swap it for another activity.
 */
package com.meta.chat.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ProfileOpenCallback implements Handler.Callback {

	final MsApplication application;
	private final Context context;

	ProfileOpenCallback(MsApplication application, Context context) {
		this.application = application;
		this.context = context;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent intent = new Intent();
		intent.setClass(context, application.loadClass("MyProfileActivity"));
		// For APP_ID "4", "6" or "1" it opens MainActivity with tag "Me", and for "9" it opens
		// MeActivity.
		if (AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")
				|| AppUrls.APP_ID.equals("1")) {
			intent.setClass(context, application.loadClass("MainActivity"));
			intent.putExtra("tag", "Me");
		} else if (AppUrls.APP_ID.equals("9")) {
			intent.setClass(context, application.loadClass("MeActivity"));
		}
		context.startActivity(intent);
		// Returning false tells Handler that the message is not fully handled, so
		// Handler.handleMessage also runs.
		return false;
	}

}
