/*
 * Runnable whose only step is finishing SplashActivity, on whichever thread or handler runs it.
 */
package com.meta.chat;

class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
