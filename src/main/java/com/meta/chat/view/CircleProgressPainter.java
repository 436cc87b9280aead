/*
 * Holds the paints and geometry a CircleBorderView uses to draw its progress ring: a progress
 * paint, a translucent track paint derived from the same color, a background paint, and the
 * rectangle the arc is drawn in. The setters keep the three paints consistent in stroke width and
 * fill style. updateBounds must be called with the current extents before drawing so the arc fits
 * inside the view.
 */
package com.meta.chat.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

class CircleProgressPainter {
    final CircleBorderView view;

    CircleProgressPainter(CircleBorderView view) {
        this.view = view;
        this.arcBounds = new RectF();
        this.filled = true;
        this.borderPadding = 0;
        this.strokeWidth = 0;
        this.mainColor = CircleBorderView.defaultColor;
        // In Android canvas angles, -90 degrees is the top of the circle, so progress starts at
        // twelve o'clock.
        this.startAngle = -90;
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(this.mainColor);
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setColor(this.mainColor);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(Color.GRAY);

    }

    public RectF arcBounds;
    public Paint progressPaint;
    public Paint trackPaint;

    public boolean filled;
    public int borderPadding;
    public int strokeWidth;

    public int mainColor;

    public int startAngle;

    public Paint backgroundPaint;


    /**
     * Sets the paints and the strokeWidth field that updateBounds insets the arc by.
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        this.progressPaint.setStrokeWidth(width);
        this.trackPaint.setStrokeWidth(width);
        this.backgroundPaint.setStrokeWidth(width);
    }

    public void setBorderPadding(int padding) {
        this.borderPadding = padding;
    }

    public void setMainColor(int mainColor) {
        this.progressPaint.setColor(mainColor);
        // Keeps the RGB of the main color and forces the alpha to 0x66 (about 40%), e.g.
        // 0xFFFF0000 becomes 0x66FF0000. The track therefore shows as a faded version of the
        // progress color.
        this.trackPaint.setColor(0x66000000 | (0x00FFFFFF & mainColor));
    }

    public void setBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        if (filled) {
            this.progressPaint.setStyle(Paint.Style.FILL);
            this.trackPaint.setStyle(Paint.Style.FILL);
            this.backgroundPaint.setStyle(Paint.Style.FILL);
        } else {
            this.progressPaint.setStyle(Paint.Style.STROKE);
            this.trackPaint.setStyle(Paint.Style.STROKE);
            this.backgroundPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Insets the arc by half the stroke width so the stroke, which straddles the path, stays
     * inside the view, and a nonzero borderPadding replaces the view's own padding. cx and cy act
     * as the right and bottom edges: with cx = cy = 200, stroke 10 and borderPadding 8, the bounds
     * are (13, 13, 187, 187). Integer division rounds half of an odd stroke down, e.g. 5 gives 2.
     */
    public void updateBounds(int cx, int cy) {
        if (borderPadding != 0) {
            this.arcBounds.set(strokeWidth / 2 + borderPadding, strokeWidth / 2 + borderPadding,
                    cx - strokeWidth / 2 - borderPadding, cy
                            - strokeWidth / 2 - borderPadding);
        } else {
            // Without borderPadding, each side uses the view's own padding. With zero padding and
            // stroke 10 on a 200 by 200 area, the bounds are (5, 5, 195, 195).
            int pLeft = view.getPaddingLeft();
            int pRight = view.getPaddingRight();
            int pTop = view.getPaddingTop();
            int pBottom = view.getPaddingBottom();
            arcBounds.set(pLeft + strokeWidth / 2,
                    pTop + strokeWidth / 2,
                    cx - pRight - strokeWidth / 2,
                    cy - pBottom - strokeWidth / 2);
        }
    }
}
