/*
 * Shakes a locked received bubble on tap, and through ShakeAnimationListener opens the pay screen
 * once the shake finishes. ChatAdapter installs it only when APP_ID is "9".
 */
package com.meta.chat.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.base.app.AnimResources;

class ShakeClickListener implements View.OnClickListener {

	private final ChatItemHolder holder;
	final ChatAdapter adapter;

	ShakeClickListener(ChatAdapter adapter, ChatItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		Animation shake = AnimationUtils.loadAnimation(adapter.context, AnimResources.shake);
		holder.bubble.startAnimation(shake);
		// Each tap loads a fresh Animation, so listeners never pile up on one instance.
		shake.setAnimationListener(new ShakeAnimationListener(this));
	}
}
