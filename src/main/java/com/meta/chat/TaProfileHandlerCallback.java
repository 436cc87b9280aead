/*
 * Handler callback for TaProfileActivity that opens the pay-package activity for every message,
 * whatever its code.
 */
package com.meta.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.app.MsApplication;

class TaProfileHandlerCallback implements Handler.Callback {
    final TaProfileActivity activity;

    TaProfileHandlerCallback(TaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        this.activity.startActivity(new Intent(this.activity, MsApplication.getInstance().getPayPackageClass()));
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
