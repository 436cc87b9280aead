/*
 * Callback handed to the exit-payment confirmation in PaymentWebViewClient; it closes that
 * client's WebActivity, and returning false lets the Handler run its own handling.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;

class ExitConfirmCallback implements Handler.Callback {

    final PaymentWebViewClient client;

    ExitConfirmCallback(PaymentWebViewClient client) {
        this.client = client;
    }

    @Override
    public boolean handleMessage(Message msg) {
        client.activity.closeActivity();
        return false;
    }
}
