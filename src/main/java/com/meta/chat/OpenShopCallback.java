/*
 * Handler callback that opens the pay package screen from ChatActivity without reading the
 * message; returning false lets the Handler run its own handling.
 */
package com.meta.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.app.MsApplication;

class OpenShopCallback implements Handler.Callback {
    final ChatActivity activity;

    OpenShopCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.startActivity(new Intent(activity,
                MsApplication.getInstance().getPayPackageClass()));
        return false;
    }
}
