package com.meta.chat;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the halves of the earlier shake screen have closed again, hides the lines the shake showed.
 */
class ShakeAnimationListener implements Animation.AnimationListener {
	final ShakeActivity activity;

	ShakeAnimationListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs only when the animation ends, so the lines stay visible while the halves close.
		// Start and repeat need nothing.
		activity.topLine.setVisibility(View.GONE);
		activity.bottomLine.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
