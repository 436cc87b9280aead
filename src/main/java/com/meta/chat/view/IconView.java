/*
 * A TextView that sets its typeface from the asset font iconfont.ttf when built, so its characters
 * show as glyphs of that font.
 */
package com.meta.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconView extends TextView {

	private Context context;

	public IconView(Context context) {
		super(context);
		this.context = context;
		applyTypeface();
	}

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		applyTypeface();
	}

	private void applyTypeface() {
		// The font is loaded from assets on every construction and is not cached.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
		setTypeface(typeface);
	}
}
