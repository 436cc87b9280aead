/*
 * A text view that attaches a rotate animation to itself each time a click is performed. The
 * animation comes from AnimResources.rotate and is loaded on the first click.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.base.app.AnimResources;

public class AnimTextView extends TextView {

	Context context;
	Animation animation;

	public AnimTextView(Context context) {
		super(context);
		this.context = context;
	}

	public AnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean performClick() {
		// The animation is loaded only once, so every later click reuses the same Animation
		// instance.
		if (animation == null){
			animation = AnimationUtils.loadAnimation(context, AnimResources.rotate);
		}
		this.setAnimation(animation);
		return super.performClick();
	}

}
