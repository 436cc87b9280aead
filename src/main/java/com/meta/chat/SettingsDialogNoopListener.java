/*
 * Dialog click handler for SettingsActivity whose onClick does nothing, so a press only triggers
 * the dialog's own default behaviour.
 */
package com.meta.chat;

import android.content.DialogInterface;

class SettingsDialogNoopListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogNoopListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
