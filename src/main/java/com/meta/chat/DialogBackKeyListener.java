/*
 * Key listener for BaseActivity's dialogs that dismisses the dialog when the back key code is
 * reported.
 */
package com.meta.chat;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity owner;

    DialogBackKeyListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Returning false leaves the event unconsumed, so default key handling still runs after
        // the dismiss.
        return false;
    }
}
