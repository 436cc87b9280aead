/*
 * Dialog click handler for SettingsFragment whose onClick is empty, so a button press changes no
 * fragment state and dismisses nothing here.
 */
package com.meta.chat;

import android.content.DialogInterface;

class SettingsFragmentNoopListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    SettingsFragmentNoopListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
