/*
 * Handler callback given to the confirm dialog shown by MeetAdapter.ensureAvatarUploaded. It opens
 * the profile screen, with the class loaded by name through MsApplication. For APP_ID 4 or 6 the
 * target becomes the main screen, with a "Me" tag extra.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;

class ProfileRedirectCallback implements Handler.Callback {
	final MeetAdapter adapter;

	ProfileRedirectCallback(MeetAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Intent intentAuth = new Intent();
		intentAuth.setClass(adapter.context, MsApplication.getInstance()
				.loadClass("MyProfileActivity"));

		if (AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")) {
			intentAuth.setClass(adapter.context, MsApplication.getInstance()
					.loadClass("MainActivity"));
			intentAuth.putExtra("tag", "Me");
		}

		adapter.context.startActivity(intentAuth);
		return false;
	}
}
