/*
 * Dialog click handler for TaProfileActivity that opens the app's pay page, whose class comes from
 * MsApplication, on any button and without dismissing the dialog.
 */
package com.meta.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.meta.chat.app.MsApplication;

class TaProfileNavListener implements DialogInterface.OnClickListener {
    final TaProfileActivity activity;

    TaProfileNavListener(TaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(this.activity, MsApplication.getInstance().getPayPageClass()));
    }
}
