/*
 * Draws the wheel's two horizontal selection lines with its dividerPaint at the y positions from
 * getDividerYs. Each line spans the middle two thirds of the view width.
 */
package com.meta.chat.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {
    final WheelView wheelView;

    WheelDividerDrawable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public void draw(Canvas canvas) {
        // With viewWidth 600, each line runs from x = 100 to x = 500.
        canvas.drawLine(this.wheelView.viewWidth * 1 / 6, this.wheelView.getDividerYs()[0], this.wheelView.viewWidth * 5 / 6,
                this.wheelView.getDividerYs()[0], this.wheelView.dividerPaint);
        canvas.drawLine(this.wheelView.viewWidth * 1 / 6, this.wheelView.getDividerYs()[1], this.wheelView.viewWidth * 5 / 6,
                this.wheelView.getDividerYs()[1], this.wheelView.dividerPaint);
    }

    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Alpha and color filter requests are ignored, so the look comes only from the wheel's
     * dividerPaint.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }
}
