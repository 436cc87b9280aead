/*
 * Background thread that sequences the shake effect for ShakeChatActivity by posting three
 * UI-thread steps: start at about 0 ms, a second vibration at about 500 ms, and the reset at about
 * 1000 ms.
 */
package com.meta.chat;

class ShakeChatAnimThread extends Thread {
    final ShakeChatActivity activity;

    ShakeChatAnimThread(ShakeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.runOnUiThread(new ShakeChatPlayRunnable(this));
            Thread.sleep(500);
            this.activity.runOnUiThread(new ShakeChatVibrateRunnable(this));
            Thread.sleep(500);
            this.activity.runOnUiThread(new ShakeChatResetRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
