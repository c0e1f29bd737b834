/*
 * Draws a circle centred in the ring bounds. Its stroke width is one twelfth of the radius.
 */
package com.caldebex.app;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RingDrawable extends BaseDrawable {

    @Override
    public void drawRing(Canvas canvas, Paint paint) {
        if (getRingBounds()!=null) {
            paint.setStyle(Paint.Style.STROKE);
            int r = Math.min(getRingBounds().width(), getRingBounds().height()) / 2;
            // Integer division applies here: bounds of 120×90 give r = 45 and a stroke of 3.
            paint.setStrokeWidth(r / 12);
            canvas.drawCircle(getRingBounds().centerX(), getRingBounds().centerY(), r, paint);
        }
    }
}
