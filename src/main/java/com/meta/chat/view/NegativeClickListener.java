/*
 * Handles taps on the dialog's right button: it calls the stored negative listener, if any, with
 * which set to 0, then dismisses the dialog.
 */
package com.meta.chat.view;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialog;

    NegativeClickListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}
