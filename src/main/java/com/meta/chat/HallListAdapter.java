/*
 * Reuses ChatMessageAdapter's rows and routes their clicks and user lookups back to the owning
 * HallFragment.
 */
package com.meta.chat;

import android.content.Context;
import android.view.View;

import com.meta.chat.adapter.ChatMessageAdapter;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonParams;

import java.util.List;

/**
 * The hall tab's messages: a sender's avatar or name opens their profile through the fragment.
 */
class HallListAdapter extends ChatMessageAdapter {
	final HallFragment fragment;

	HallListAdapter(HallFragment fragment, Context context, List<ChatMessage> data) {
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public void onMessageClick(View view, ChatMessage message) {
		fragment.openProfileFromMessage(view, message);
	}

	@Override
	public void select(JsonParams user) {
		fragment.openUserProfile(user);
	}

	/**
	 * indexOf here answers with the fragment's getSexColor value for the user, not with a position
	 * in any list.
	 */
	@Override
	public int indexOf(JsonParams user) {
		return fragment.getSexColor(user);
	}
}
