/*
 * Broadcast receiver that maps each custom change action to refresh calls on ShakeChatActivity.
 * Visit changes call checkFlag(1), and ta changes call checkFlag(0) and updateMsgCount. App and
 * meet changes refresh their panels. Account changes report a page view and clear the shake state;
 * uid changes run both flag checks, the count update, the clear and the report. Unknown actions
 * are only logged.
 */
package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meta.chat.util.Logger;

class ShakeChatReceiver extends BroadcastReceiver {
    final ShakeChatActivity activity;

    ShakeChatReceiver(ShakeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This log line is written for every broadcast, whether or not its action matches.
        Logger.logInfo("BroadcastReceiver", "BroadcastReceiver MainActivity");
        // Putting the literal first means a null action simply matches nothing instead of
        // throwing.
        if ("com.meta.chat.action.visit_changed".equals(intent.getAction())) {
            // The returned flag is dropped; the call matters only for its effect on the activity.
            this.activity.checkFlag(1);
        } else if ("com.meta.chat.action.ta_changed".equals(intent.getAction())) {
            this.activity.checkFlag(0);
            this.activity.updateMsgCount();
        } else if ("com.meta.chat.action.app_changed".equals(intent.getAction())) {
            this.activity.refreshHall();
        } else if ("com.meta.chat.action.meet_changed".equals(intent.getAction())) {
            this.activity.refreshMeet();
        } else if ("com.meta.chat.action.account_changed".equals(intent.getAction())) {
            this.activity.reportPageView();
            this.activity.clearShakeState();
        } else if ("com.meta.chat.action.uid_changed".equals(intent.getAction())) {
            this.activity.checkFlag(0);
            this.activity.checkFlag(1);
            this.activity.clearShakeState();
            this.activity.updateMsgCount();
            this.activity.reportPageView();
        }
    }
}
