package com.meta.chat;

import android.content.Intent;
import android.view.View;

import com.meta.chat.model.ChatMessage;

/**
 * Opens what a push on the beach's tip bar tells of: a private message its conversation, a visit
 * the visitor's profile, a bottle the bottle; the tip then goes away.
 */
class MessageTipClickListener implements View.OnClickListener {
	final BeachActivity activity;
	private final int type;
	private final String msg, nickname, user;

	MessageTipClickListener(BeachActivity activity, int type, String msg, String nickname, String user) {
		this.activity = activity;
		this.type = type;
		this.msg = msg;
		this.nickname = nickname;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		activity.msgTipLayout.setVisibility(View.GONE);
		// Type 2 rebuilds the bottle from the push's sender, nickname and text.
		if (type == 2) {
			activity.showBottleDetail(new ChatMessage(user, nickname, msg));
		} else if (type == 0 || type == 1) {
			Intent intent = new Intent(activity, type == 0 ? ChatActivity.class : TaProfileActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("name", nickname);
			activity.startActivity(intent);
		}
	}
}
