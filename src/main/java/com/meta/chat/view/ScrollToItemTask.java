/*
 * Smooth-scrolls the wheel to the offset of item i, which is i times itemHeight, e.g. i = 3 with
 * itemHeight 40 scrolls to y = 120.
 */
package com.meta.chat.view;

class ScrollToItemTask implements Runnable {
    final WheelView wheelView;
    private final int i;


    ScrollToItemTask(WheelView wheelView, int i) {
        this.wheelView = wheelView;
        this.i = i;
    }


    public void run() {
        this.wheelView.smoothScrollTo(0, this.i * this.wheelView.itemHeight);
    }

}
