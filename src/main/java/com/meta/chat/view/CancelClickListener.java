/*
 * Click listener for the mobile-number dialog's cancel button; it only dismisses the dialog and
 * never calls onConfirm.
 */
package com.meta.chat.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MobileNumberDialog dialog;

    CancelClickListener(MobileNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
