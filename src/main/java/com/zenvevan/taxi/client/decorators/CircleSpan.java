/*
 * Draws a circle behind a line of text, using the paint's current style. Its diameter is the
 * shorter side of the line's box, and it is centred along the longer side. The paint's colour is
 * swapped for the span's colour only while the circle is drawn, then put back.
 */
package com.zenvevan.taxi.client.decorators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

public class CircleSpan implements LineBackgroundSpan {

    public static final float DEFAULT_RADIUS = 3;

    private final float radius;
    /**
     * Zero means the span has no colour of its own, so drawBackground draws with whatever colour
     * the paint already has.
     */
    private final int color;

    public CircleSpan() {
        radius = DEFAULT_RADIUS;
        color = 0;
    }

    public CircleSpan(int color) {
        radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public CircleSpan(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    public CircleSpan(float radius, int color) {
        this.radius = radius ;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                               int top, int baseline, int bottom, CharSequence charSequence,
                               int start, int end, int lineNum) {
        // The caller's paint is shared, so its colour is saved here and restored after drawing.
        int oldColor = paint.getColor();
        if (color != 0) {
            paint.setColor(color);
        }

        int width = right - left;
        int height = bottom - top;
        int diameter = Math.min(height, width);
        // Fits the circle to the shorter side and centres it on the longer one, within the line's
        // box. With width 40 and height 20: diameter 20, space 10, oval from left + 10 to
        // left + 30 across and top to top + 20 down.
        int space = Math.abs(height - width)/2;
        RectF oval = new RectF(left, top, right, bottom);
        if (width >= height) {
            oval.set(left + space, top, left + diameter + space, top + height);
        } else {
            oval.set(left, top + space, left + width, top + diameter + space);
        }
        oval.contains((left+right)/2, bottom/2);
        canvas.drawOval(oval, paint);
        paint.setColor(oldColor);

        // These settings are made after the circle is drawn, and they stay on the paint for
        // whatever draws with it next.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);
    }
}
