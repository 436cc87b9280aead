/*
 * OK-button handler for the mobile-number dialog.
 */
package com.meta.chat.view;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final MobileNumberDialog dialog;

    OkClickListener(MobileNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.nameEdit.getText().toString().trim();
        // Only exactly 11 characters after trimming are confirmed: 11 digits with spaces around
        // them pass, 10 do not. The dialog closes in both cases.
        if(name.length() == 11){
            dialog.onConfirm(name);
        }
        dialog.dismiss();
    }
}
