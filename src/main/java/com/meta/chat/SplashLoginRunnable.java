/*
 * Makes the splash-screen login decision. For a logged-in account, it initialises the bridge, logs
 * in through the activity's service and replaces the splash with the app's main activity.
 * Otherwise it dispatches a "login" request through the bridge, with the available memory as "mem"
 * and the activity passed as both handler arguments.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;

class SplashLoginRunnable implements Runnable {
    private final UserAccount account;
    final SplashActivity activity;

    SplashLoginRunnable(SplashActivity activity, UserAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void run() {
        if (this.account.isLoggedIn()) {
            // The bridge is initialised with the account before the service login and before the
            // splash is left.
            BridgeHandler.getInstance().init(this.account);
            this.activity.getService().login(this.account.getUsername());
            Intent intent = new Intent();
            intent.setClass(this.activity, MsApplication.getInstance().getMainActivityClass());
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        ResultHandler handler = new ResultHandler(this.activity, this.activity, "login");
        handler.putExtra("mem", this.activity.getAvailableMemory());
        BridgeHandler.getInstance().dispatch(handler);
    }
}
