package com.meta.chat.model;

import android.view.View;

/**
 * A button that a tab puts in the main screen's header: its text and what a tap does.
 */
public class HeaderAction {
	private final String text;
	private final View.OnClickListener onClickListener;

	public HeaderAction(String text, View.OnClickListener onClickListener) {
		this.text = text;
		this.onClickListener = onClickListener;
	}

	public String getText() {
		return text;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}
}
