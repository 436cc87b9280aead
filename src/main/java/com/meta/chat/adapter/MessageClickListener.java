/*
 * Forwards a tap on a received message's avatar to the adapter's onMessageClick, with the tapped
 * view and the message bound when the row was drawn.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class MessageClickListener implements View.OnClickListener {
	private final ChatMessage message;
	final ChatAdapter adapter;

	MessageClickListener(ChatAdapter adapter, ChatMessage msg) {
		this.adapter = adapter;
		message = msg;
	}

	public void onClick(View view) {
		adapter.onMessageClick(view, message);
		
	}

}
