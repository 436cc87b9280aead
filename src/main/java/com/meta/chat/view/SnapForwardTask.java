/*
 * Snaps the wheel forward to the next row boundary. With itemHeight 40, lastScrollY 150 and
 * remainder 30, it scrolls to 150 - 30 + 40 = 160. It then selects row j + 1, offset by firstItem,
 * and calls notifySelected.
 */
package com.meta.chat.view;

class SnapForwardTask implements Runnable {
    final WheelSnapTask parent;
    private final int i;
    private final int j;


    SnapForwardTask(WheelSnapTask parent, int i, int j) {
        this.parent = parent;
        this.i = i;
        this.j = j;
    }

    @Override
    public void run() {
        this.parent.wheelView
                .smoothScrollTo(0, this.parent.wheelView.lastScrollY - this.i + this.parent.wheelView.itemHeight);
        this.parent.wheelView.currentItem = this.j + 1 + this.parent.wheelView.firstItem;
        this.parent.wheelView.notifySelected();
    }
}
