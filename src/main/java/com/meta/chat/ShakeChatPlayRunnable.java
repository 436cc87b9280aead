/*
 * First UI-thread step of the shake sequence. It hides the previous result panel, vibrates for 300
 * ms, plays the loaded shake sound when prefs allow it, and calls animateLayers with false.
 */
package com.meta.chat;

import android.view.View;

class ShakeChatPlayRunnable implements Runnable {
    final ShakeChatAnimThread task;

    ShakeChatPlayRunnable(ShakeChatAnimThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.userInfoLayout.setVisibility(View.GONE);
        this.task.activity.vibrator.vibrate(300);
        // a "tip_ring" value of 0 means the shake sound is enabled
        if (this.task.activity.prefs.getInt("tip_ring", 0) == 0) {
            // SoundPool arguments mean full volume on both channels, priority 0, no loop and
            // normal playback rate.
            this.task.activity.soundPool.play(this.task.activity.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        this.task.activity.animateLayers(false);
    }
}
