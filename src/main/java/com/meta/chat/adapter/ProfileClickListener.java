/*
 * Opens the user's own profile screen when their avatar or sent-message header is tapped.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;

class ProfileClickListener implements View.OnClickListener {

	final ChatAdapter adapter;

	ProfileClickListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, MsApplication.getInstance().loadClass("MyProfileActivity"));
		
		// When APP_ID is "6" or "1", MainActivity with tag "Me" replaces the first class. Both
		// classes are looked up by name through MsApplication.loadClass.
		if(AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("1")){
			intent.setClass(adapter.context, MsApplication.getInstance().loadClass("MainActivity"));
			intent.putExtra("tag", "Me");
		}
		
		adapter.context.startActivity(intent);
	}
}
