/*
 * Sends a tap on a locked received message's text to the adapter's onContentClick, with the
 * message bound at draw time.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class TextMessageClickListener implements View.OnClickListener {
	private final ChatMessage message;
	final ChatAdapter adapter;

	TextMessageClickListener(ChatAdapter adapter, ChatMessage msg) {
		this.adapter = adapter;
		message = msg;
	}

	public void onClick(View view) {
		adapter.onContentClick(message);
	}

}
