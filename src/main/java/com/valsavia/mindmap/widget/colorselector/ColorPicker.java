package com.valsavia.mindmap.widget.colorselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.caldebex.app.DensityUtil;

/**
 * Hue × saturation field: hue runs left to right, saturation from full at the top to white at the
 * bottom. Touching or dragging picks the opaque colour under the finger.
 */
public class ColorPicker extends View {

    public interface OnColorPickListener {
        void onColorPick(int color);
    }

    public OnColorPickListener listener;
    public Paint huePaint = new Paint();
    public Paint whitePaint = new Paint();
    public Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Marker position in view coordinates; negative until the first pick.
     */
    public float markerX = -1;
    public float markerY = -1;

    public ColorPicker(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(DensityUtil.dp2px(2));
    }

    public void setOnColorSelectListener(OnColorPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 300dp but takes at most what the parent offers; the height is half the width.
        int width = resolveSize(DensityUtil.dp2px(300), widthMeasureSpec);
        int height = resolveSize(width / 2, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        whitePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), whitePaint);
        if (markerX >= 0) {
            float radius = DensityUtil.dp2px(6);
            markerPaint.setColor(Color.WHITE);
            canvas.drawCircle(markerX, markerY, radius, markerPaint);
            markerPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(markerX, markerY, radius + markerPaint.getStrokeWidth(), markerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the down event picks too
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pick(event.getX(), event.getY());
                return true;
            default:
                return false;
        }
    }

    /**
     * Clamps the point into the field and reports the colour there.
     */
    public final void pick(float x, float y) {
        markerX = Math.max(0, Math.min(x, getWidth()));
        markerY = Math.max(0, Math.min(y, getHeight()));
        // The right edge would be hue 360, which is red again; it stays just below.
        float hue = Math.min(markerX / getWidth() * 360f, 359.9f);
        float saturation = 1f - markerY / getHeight();
        int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        invalidate();
        if (listener != null) {
            listener.onColorPick(color);
        }
    }
}
