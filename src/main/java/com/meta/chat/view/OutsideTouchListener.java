/*
 * Touch listener on a popup's content view that closes the popup on any touch event.
 */
package com.meta.chat.view;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final AnchorPopupWindow popup;

    OutsideTouchListener(AnchorPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(popup.isShowing()){
            popup.dismiss();
        }

        // False leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
