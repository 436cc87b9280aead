/*
 * Builds a focusable popup that closes itself: the content view gets a key listener and a touch
 * listener, and both dismiss the window while it is showing.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.PopupWindow;

public class AnchorPopupWindow extends PopupWindow {

	View anchorView;
	public AnchorPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		// The field holds the content view, not a separate anchor.
		anchorView = contentView;
        setOutsideTouchable(true);
	    
	    contentView.setClickable(true);
        // Focus in touch mode lets the content view receive the key events the back listener
        // needs.
        contentView.setFocusableInTouchMode(true);
	    contentView.setOnKeyListener(new BackKeyListener(this));

        contentView.setOnTouchListener(new OutsideTouchListener(this));
	    
	    update();
	}

}
