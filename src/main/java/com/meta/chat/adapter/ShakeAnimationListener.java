/*
 * When the shake started by ShakeClickListener ends, opens the class from
 * MsApplication.getPayPackageClass. It uses the adapter's context, reached through that click
 * listener. Start and repeat events do nothing.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.animation.Animation;

import com.meta.chat.app.MsApplication;

class ShakeAnimationListener implements Animation.AnimationListener {

	final ShakeClickListener shakeListener;

	ShakeAnimationListener(ShakeClickListener listener) {
		shakeListener = listener;
	}

	public void onAnimationEnd(Animation animation) {
		Intent i = new Intent(shakeListener.adapter.context, MsApplication
				.getInstance().getPayPackageClass());
		shakeListener.adapter.context.startActivity(i);
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}
}
