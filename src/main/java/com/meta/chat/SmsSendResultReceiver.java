/*
 * Turns a broadcast's result code into a toast on the PayTypeActivity. Activity.RESULT_OK shows a
 * sent message telling the user to follow the SMS they receive, and every other code shows a
 * send-failed message.
 */
package com.meta.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsSendResultReceiver extends BroadcastReceiver {
    final PayTypeActivity activity;
    
    public SmsSendResultReceiver(PayTypeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                activity.showToast("发送成功，请根据收到短信内容提示操作");
                break;

            default:
                activity.showToast("发送失败");
                break;
        }
    }
    
}
