package com.caldebex.app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable whose drawing is done by drawRing, with one shared paint that carries the alpha and
 * colour filter set on the drawable.
 */
public abstract class BaseDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract void drawRing(Canvas canvas, Paint paint);

    public Rect getRingBounds() {
        return getBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        drawRing(canvas, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
