/*
 * Last step of the shake sequence: clears the activity's shakeTriggered flag, then runs
 * animateLayers(true) on the UI thread.
 */
package com.meta.chat;

class ShakeChatResetRunnable implements Runnable {
    final ShakeChatAnimThread task;

    ShakeChatResetRunnable(ShakeChatAnimThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.shakeTriggered = false;
        this.task.activity.animateLayers(true);
    }
}
