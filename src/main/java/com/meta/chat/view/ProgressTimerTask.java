/*
 * Runs on the Timer thread and only posts message 16 to the controller's handler, so view updates
 * happen on the handler's thread. owner must be assigned before the task is scheduled.
 */
package com.meta.chat.view;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    ProgressController owner;

    @Override
    public void run() {
        Message msg = owner.handler.obtainMessage(16);
        msg.sendToTarget();
    }

}
