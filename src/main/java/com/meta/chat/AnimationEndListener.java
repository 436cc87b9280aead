package com.meta.chat;

import android.view.animation.Animation;

/**
 * When the shake screen's halves have closed again, asks the server who else shook.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final ShakeChatActivity activity;

	AnimationEndListener(ShakeChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * The request waits until the halves have closed. Start and repeat need nothing.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.requestShaker();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
