/*
 * Handler that runs the three steps of the ShakeActivity shake effect by message code, as sent by
 * ShakeVibrateThread. Code 1 vibrates, plays the sound, shows the topLine and bottomLine views and
 * starts the line animation. Code 2 vibrates again. Code 3 clears the shaking flag and runs
 * animateLines(true).
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class ShakeHandler extends Handler {
    private ShakeActivity activity;
    private WeakReference activityRef;

    public ShakeHandler(ShakeActivity activity) {
        this.activityRef = new WeakReference(activity);
        if (this.activityRef != null) {
            this.activity = (ShakeActivity) this.activityRef.get();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other code reaches default and is ignored.
        switch (msg.what) {
            case 1:
                this.activity.vibrator.vibrate(300);
                this.activity.soundPool.play(this.activity.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                this.activity.topLine.setVisibility(View.VISIBLE);
                this.activity.bottomLine.setVisibility(View.VISIBLE);
                this.activity.animateLines(false);
                return;
            case 2:
                this.activity.vibrator.vibrate(300);
                return;
            case 3:
                this.activity.shaking = false;
                this.activity.animateLines(true);
                return;
            default:
                return;
        }
    }
}
