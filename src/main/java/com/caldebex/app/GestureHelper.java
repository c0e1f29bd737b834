package com.caldebex.app;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 画布手势：拖动时平移绑定的视图（translationX/Y），轻点时回调。
 * <p>
 * Touches on the bound view that no child takes come through its touch listener; touches outside
 * it, or while it is disabled, reach the activity, which passes them to dispatchTouchEvent.
 * Raw screen coordinates are used, so moving the view does not shift the touch points.
 * </p>
 */
public class GestureHelper {

    private static GestureHelper instance;

    private View target;
    private View.OnClickListener tapListener;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public static synchronized GestureHelper getInstance() {
        if (instance == null) {
            instance = new GestureHelper();
        }
        return instance;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindTouchListener(View target, View.OnClickListener tapListener) {
        this.target = target;
        this.tapListener = tapListener;
        touchSlop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop();
        target.setOnTouchListener((v, event) -> dispatchTouchEvent(event));
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    target.setTranslationX(target.getTranslationX() + x - lastX);
                    target.setTranslationY(target.getTranslationY() + y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && tapListener != null) {
                    tapListener.onClick(target);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }
}
