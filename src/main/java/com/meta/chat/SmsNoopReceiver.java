/*
 * Broadcast receiver tied to a PayTypeActivity that reads the broadcast's result code and does
 * nothing for any value.
 */
package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsNoopReceiver extends BroadcastReceiver {
    final PayTypeActivity activity;
    
    public SmsNoopReceiver(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            default:
                break;
        }
    }
    
}
