/*
 * Handles taps on the dialog's left button: it calls the stored positive listener, if any, with
 * which set to 0, then dismisses the dialog.
 */
package com.meta.chat.view;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialog;

    PositiveClickListener(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}
