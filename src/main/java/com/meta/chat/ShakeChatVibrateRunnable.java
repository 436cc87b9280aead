/*
 * Middle step of the shake sequence, posted about 500 ms after the start, which vibrates the
 * device again for 300 ms.
 */
package com.meta.chat;

class ShakeChatVibrateRunnable implements Runnable {
    final ShakeChatAnimThread task;

    ShakeChatVibrateRunnable(ShakeChatAnimThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.vibrator.vibrate(300);
    }
}
