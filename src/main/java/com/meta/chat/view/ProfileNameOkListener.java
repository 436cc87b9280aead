/*
 * OK-button handler for the profile-name dialog.
 */
package com.meta.chat.view;

import android.view.View;

class ProfileNameOkListener implements View.OnClickListener {
    final ProfileNameDialog dialog;

    ProfileNameOkListener(ProfileNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.nameEdit.getText().toString().trim();
        // Input that is blank after trimming is not confirmed, so "  " gives nothing while " Ann "
        // gives "Ann"; the dialog closes in both cases.
        if(!name.equals("")){
            dialog.onConfirm(name);
        }
        dialog.dismiss();
    }
}
