/*
 * Dialog click handler for SettingsActivity that calls the activity's openLogin on any button
 * press and makes no dismiss call itself.
 */
package com.meta.chat;

import android.content.DialogInterface;

class SettingsDialogConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openLogin();
    }
}
