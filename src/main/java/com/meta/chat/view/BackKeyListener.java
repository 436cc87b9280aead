/*
 * Key listener that closes its popup once a key is released.
 */
package com.meta.chat.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final AnchorPopupWindow popup;

    BackKeyListener(AnchorPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any action other than a key press, for any key code, dismisses the popup and is
        // consumed; key-down events return false and pass on.
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            if(popup.isShowing()){
                popup.dismiss();
            }

            return true;
        }

        return false;
    }
}
