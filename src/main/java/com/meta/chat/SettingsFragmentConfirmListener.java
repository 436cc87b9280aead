/*
 * Dialog click handler for SettingsFragment that calls the fragment's openLogin on any button
 * press and leaves dismissal to the dialog.
 */
package com.meta.chat;

import android.content.DialogInterface;

class SettingsFragmentConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    SettingsFragmentConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.openLogin();
    }
}
