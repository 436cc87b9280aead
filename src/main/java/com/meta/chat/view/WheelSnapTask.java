/*
 * Detects when the wheel has stopped scrolling and snaps it to the nearest row. Each run compares
 * the current scroll offset with lastScrollY. If they differ, it records the new offset and
 * re-posts the view's scrollerTask after scrollDelay, repeating until two readings match.
 */
package com.meta.chat.view;

class WheelSnapTask implements Runnable {
    final WheelView wheelView;

    WheelSnapTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }


    public void run() {
        int i = this.wheelView.getScrollY();
        // Once the wheel is still, the remainder and the row index decide the snap. itemHeight 40
        // and lastScrollY 130 give row 3 and remainder 10, which is not more than 20, so
        // SnapBackTask returns to 120. A remainder of exactly half also snaps back.
        if (this.wheelView.lastScrollY - i == 0) {
            i = this.wheelView.lastScrollY % this.wheelView.itemHeight;
            int j = this.wheelView.lastScrollY / this.wheelView.itemHeight;
            if (i == 0) {
                this.wheelView.currentItem = j + this.wheelView.firstItem;
                this.wheelView.notifySelected();
                return;
            }
            if (i > this.wheelView.itemHeight / 2) {
                wheelView.post(new SnapForwardTask(this, i, j));
                return;
            } else {
                wheelView.post(new SnapBackTask(this, i, j));
                return;
            }
        } else {
            this.wheelView.lastScrollY = this.wheelView.getScrollY();
            wheelView.postDelayed(this.wheelView.scrollerTask, this.wheelView.scrollDelay);
            return;
        }
    }
}
