/*
 * Dialog click handler for TaProfileActivity that dismisses the dialog whatever button index is
 * passed and changes nothing on the activity.
 */
package com.meta.chat;

import android.content.DialogInterface;

class TaProfileDismissListener implements DialogInterface.OnClickListener {
    final TaProfileActivity activity;

    TaProfileDismissListener(TaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
