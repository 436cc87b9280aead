/*
 * Top-strip chat-room adapter for HallActivity that sends message taps, user selections and colour
 * lookups back to the activity, so its items use the hall's own profile screens.
 */
package com.meta.chat;

import android.content.Context;
import android.view.View;

import com.meta.chat.adapter.ChatRoomTopAdapter;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonParams;

import java.util.List;

class HallTopAdapter extends ChatRoomTopAdapter {

	final HallActivity activity;

	HallTopAdapter(HallActivity activity, Context context, List<ChatMessage> data) {
		super(context, data);
		this.activity = activity;
	}

	@Override
	public void onMessageClick(View view, ChatMessage message) {
		activity.openProfile(view, message);
	}

	@Override
	public void select(JsonParams user) {
		activity.openUserProfile(user);
	}

	/**
	 * indexOf here returns the activity's sex colour for the user rather than a list position.
	 */
	@Override
	public int indexOf(JsonParams user) {
		return activity.getSexColor(user);
	}
}
