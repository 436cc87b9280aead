/*
 * Snaps the wheel back to the row boundary above its resting position by removing the remainder i,
 * e.g. lastScrollY 130 with remainder 10 scrolls to 120. It then sets row j, offset by firstItem,
 * as current and calls notifySelected.
 */
package com.meta.chat.view;

class SnapBackTask implements Runnable {
    final WheelSnapTask parent;
    private final int i;
    private final int j;


    SnapBackTask(WheelSnapTask parent, int i, int j) {
        this.parent = parent;
        this.i = i;
        this.j = j;
    }

    public void run() {
        this.parent.wheelView.smoothScrollTo(0, this.parent.wheelView.lastScrollY - this.i);
        this.parent.wheelView.currentItem = this.j + this.parent.wheelView.firstItem;
        this.parent.wheelView.notifySelected();
    }
}
