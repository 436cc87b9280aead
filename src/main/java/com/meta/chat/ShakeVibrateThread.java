/*
 * Background thread that drives the ShakeActivity shake effect by sending codes 1, 2 and 3 to the
 * activity's shakeDetector handler at roughly 0, 500 and 1000 ms.
 */
package com.meta.chat;

import android.util.Log;

class ShakeVibrateThread extends Thread {
    final ShakeActivity activity;

    ShakeVibrateThread(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Log.d("MainActivity", "onSensorChanged: 摇动");
            // obtainMessage binds the message to that handler, so sendToTarget delivers it on the
            // handler's thread rather than on this one.
            this.activity.shakeDetector.obtainMessage(1).sendToTarget();
            Thread.sleep(500);
            this.activity.shakeDetector.obtainMessage(2).sendToTarget();
            Thread.sleep(500);
            this.activity.shakeDetector.obtainMessage(3).sendToTarget();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
