/*
 * On tap, passes the message's url and name option params to the adapter's startVoiceService,
 * which plays the shared item in a background service.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class ShareBookClickListener implements View.OnClickListener {

	private final ChatMessage message;
	final ChatAdapter adapter;

	ShareBookClickListener(ChatAdapter adapter, ChatMessage msg) {
		this.adapter = adapter;
		message = msg;
	}

	public void onClick(View v) {
		adapter.startVoiceService(
				message.getOptionParams().getString("url"), message
						.getOptionParams().getString("name"));
	}
}
