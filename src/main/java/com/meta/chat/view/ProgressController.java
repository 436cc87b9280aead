/*
 * Holds the shared state of a stepping progress animation for CircleBorderView. A timer task on a
 * Timer thread posts messages to ProgressHandler, which advances progress on the handler's thread
 * and calls stop once the view's maxProgress is reached.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.util.Timer;

class ProgressController {
    final CircleBorderView owner;
    public Handler handler;
    public boolean running;
    public Timer timer;

    long lastUpdateTime;
    public ProgressTimerTask timerTask;
    public int progressMax;
    public int progressStart;
    public float progress;

    @SuppressLint("HandlerLeak")
    public ProgressController(CircleBorderView owner) {
        this.owner = owner;
        this.handler = new ProgressHandler(this);
        this.running = false;
        this.timer = new Timer();
        this.progressStart = 0;
        this.progressMax = 50;
        this.progress = 0.0f;
    }

    /**
     * Does nothing unless running, so repeated calls are harmless. Otherwise it resets the view's
     * maxProgress to progressStart, clears both progress values and cancels the pending timer
     * task. It is synchronized so running and timerTask change under the controller's lock.
     */
    public synchronized void stop() {
        if (running) {
            running = false;
            owner.maxProgress = this.progressStart;
            owner.setMainProgress(0);
            owner.setSubProgress(0);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }
}
