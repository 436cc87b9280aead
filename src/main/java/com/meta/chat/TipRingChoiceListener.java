/*
 * Stores the ring-tip choice from a SettingsActivity dialog in the given UserAccount under
 * "tip_ring", then dismisses the dialog.
 */
package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.cache.UserAccount;

class TipRingChoiceListener implements DialogInterface.OnClickListener {
    private final UserAccount accountPrefs;
    final SettingsActivity activity;

    TipRingChoiceListener(SettingsActivity activity, UserAccount accountPrefs) {
        this.activity = activity;
        this.accountPrefs = accountPrefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 stores 0; every other index, e.g. 1, stores 1.
        if (which == 0) {
            this.accountPrefs.putInt("tip_ring", 0);
        } else {
            this.accountPrefs.putInt("tip_ring", 1);
        }
        dialog.dismiss();
    }
}
