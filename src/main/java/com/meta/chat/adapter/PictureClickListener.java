/*
 * Opens ViewPagerActivity for a sent picture when its thumbnail is tapped.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.meta.chat.ViewPagerActivity;
import com.meta.chat.model.ChatMessage;

class PictureClickListener implements View.OnClickListener {
	private final String url;
	private final ChatMessage message;
	final ChatAdapter adapter;

	PictureClickListener(ChatAdapter adapter, String url,
			ChatMessage msg) {
		this.adapter = adapter;
		this.url = url;
		message = msg;
	}

	public void onClick(View v) {
		Intent i = new Intent(adapter.context, ViewPagerActivity.class);
		// The extras are plain strings. For key "a.jpg" and sender "42", alum is {'item':'a.jpg'},
		// with its trailing comma, user is U42 and index is 0.
		i.putExtra("alum", "{'item':'" + url + "'},");
		i.putExtra("user", "U" + message.getSender());
		i.putExtra("index", 0);
		adapter.context.startActivity(i);
	}
}
