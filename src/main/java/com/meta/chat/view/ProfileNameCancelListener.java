/*
 * Click listener for the profile-name dialog's cancel button; it only dismisses the dialog and
 * never calls onConfirm.
 */
package com.meta.chat.view;

import android.view.View;

class ProfileNameCancelListener implements View.OnClickListener {
    final ProfileNameDialog dialog;

    ProfileNameCancelListener(ProfileNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
