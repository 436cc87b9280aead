/*
 * Handles a tap on a sent voice message's play icon. It stops and rewinds the animation the
 * adapter was showing, then makes this row's animation the current one. Then it asks the adapter
 * to play or toggle the voice by its key.
 */
package com.meta.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meta.chat.model.ChatMessage;

class AudioPlayListener implements View.OnClickListener {
	private final AnimationDrawable animation;
	private final ChatMessage message;
	private final ChatItemHolder holder;
	private final String voiceKey;
	final ChatAdapter adapter;

	AudioPlayListener(ChatAdapter adapter, AnimationDrawable animation,
			ChatMessage msg, ChatItemHolder holder, String voiceKey) {
		this.adapter = adapter;
		this.animation = animation;
		message = msg;
		this.holder = holder;
		this.voiceKey = voiceKey;
	}

	public void onClick(View v) {
		if (adapter.currentAnimation != null) {
			adapter.currentAnimation.stop();
			adapter.currentAnimation.selectDrawable(0);
		}
		// This must come before playVoice, because a first VoicePlayer is built from
		// currentAnimation.
		adapter.currentAnimation = animation;
		if (adapter.voicePlayer != null)
			adapter.voicePlayer.setAnimation(animation);
		adapter.playVoice(message.getSender(), holder, holder.durationText,
				voiceKey);
	}
}
