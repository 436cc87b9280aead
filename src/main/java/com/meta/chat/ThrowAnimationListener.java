package com.meta.chat;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the thrown bottle once it has flown out to sea.
 */
class ThrowAnimationListener implements Animation.AnimationListener {
	final BeachActivity activity;

	ThrowAnimationListener(BeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bottle is hidden only when the animation ends, so it stays in view while it flies.
		// Start and repeat need nothing.
		activity.sendingBottle.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
