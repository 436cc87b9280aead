package com.meta.chat;

import android.view.View;
import android.view.animation.Animation;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;

/**
 * When the rod has been cast, waits with the fishing sign shown while the server picks a bottle
 * out of the sea ("getBottle"), then opens the bottle, or says the sea gave nothing.
 */
class FishingAnimationListener implements Animation.AnimationListener, MessageListener {
	final BeachActivity activity;

	FishingAnimationListener(BeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Swaps the casting sign for the waiting icon until the server replies.
		activity.gettingBottle.setVisibility(View.GONE);
		activity.fishingIcon.setVisibility(View.VISIBLE);
		// This listener also receives the reply.
		BridgeHandler.getInstance().dispatch(new ResultHandler(activity, this, "getBottle"));
	}

	@Override
	public void onMessage(int cmd, Object data, String tag) {
		// Hidden on any reply, success or failure.
		activity.fishingIcon.setVisibility(View.GONE);
		if (cmd == 1) {
			// the bottle comes in the form of a pushed bottle message
			activity.showBottleDetail(new ChatMessage(new JsonMessage(data.toString())));
		} else {
			// A failure or an empty sea arrives as a non-1 code.
			activity.showErrorMessage(cmd);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
