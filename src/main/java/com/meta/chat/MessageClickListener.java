package com.meta.chat;

import android.content.Intent;
import android.view.View;

/**
 * The main screen's tip bar for a new message: a visitor (type 1) opens their profile, any other
 * message the chat with its sender.
 */
class MessageClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final int type;
	private final String msg;
	private final String from;
	private final String nickname;

	MessageClickListener(MainActivity activity, int type, String msg, String from, String nickname) {
		this.activity = activity;
		this.type = type;
		this.msg = msg;
		this.from = from;
		this.nickname = nickname;
	}

	@Override
	public void onClick(View v) {
		// The bar is hidden before leaving.
		activity.tipLayout.setVisibility(View.GONE);
		// Type 1 opens the visitor's profile. Every other type opens the chat.
		Intent intent = new Intent(activity, type == 1 ? TaProfileActivity.class : ChatActivity.class);
		intent.putExtra("user", from);
		intent.putExtra("name", nickname);
		activity.startActivity(intent);
	}
}
