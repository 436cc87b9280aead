package com.meta.chat.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the chat input holds text, and the "more" button while it is empty.
 */
class InputTextWatcher implements TextWatcher {
	final SendView sendView;

	InputTextWatcher(SendView sendView) {
		this.sendView = sendView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Exactly one of the two buttons is visible at a time. Input holding only spaces still
		// counts as text and shows send.
		boolean empty = s.length() == 0;
		sendView.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		sendView.sendMoreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
