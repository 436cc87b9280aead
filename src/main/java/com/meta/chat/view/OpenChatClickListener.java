/*
 * Click handler that starts whatever activity class MsApplication reports as its pay activity,
 * using the item view's context. The clicked view itself is not used.
 */
package com.meta.chat.view;

import android.content.Intent;
import android.view.View;

import com.meta.chat.app.MsApplication;

class OpenChatClickListener implements View.OnClickListener {
	final UserItemView item;

	OpenChatClickListener(UserItemView item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.item.context, MsApplication.getInstance().getPayActivityClass());
		this.item.context.startActivity(intent);
	}
}
