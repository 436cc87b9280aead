/*
 * Each floating bottle image gets its own listener bound to that image and its message. A click
 * removes exactly that image from the beach's bottle group and then opens its content.
 */
package com.meta.chat;

import android.view.View;
import android.widget.ImageView;

import com.meta.chat.model.ChatMessage;

/**
 * Picks a floating bottle off the beach and opens it.
 */
class BottleClickListener implements View.OnClickListener {
	final BeachActivity activity;
	private final ChatMessage bottle;
	private final ImageView view;

	BottleClickListener(BeachActivity activity, ChatMessage bottle, ImageView view) {
		this.activity = activity;
		this.bottle = bottle;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.bottleGroup.removeView(view);
		activity.showBottleDetail(bottle);
	}
}
