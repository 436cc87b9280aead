/*
 * Records the ring-tip choice from a SettingsFragment choice dialog in the fragment's userSession
 * under "tip_ring", then closes the dialog.
 */
package com.meta.chat;

import android.content.DialogInterface;

class FragmentTipRingListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    FragmentTipRingListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 stores 0; any other index, e.g. 1 or 2, stores 1.
        if (which == 0) {
            this.fragment.userSession.putInt("tip_ring", 0);
        } else {
            this.fragment.userSession.putInt("tip_ring", 1);
        }
        dialog.dismiss();
    }
}
