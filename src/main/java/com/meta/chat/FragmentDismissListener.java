/*
 * Click handler used by SettingsFragment dialogs that dismisses the dialog whichever button index
 * is passed.
 */
package com.meta.chat;

import android.content.DialogInterface;

class FragmentDismissListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    FragmentDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
