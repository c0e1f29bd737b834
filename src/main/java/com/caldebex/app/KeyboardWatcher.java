/*
 * Infers soft-keyboard visibility from changes in the height of the window's visible display
 * frame, checked on every global layout pass of the activity's decor view. The first pass only
 * records a baseline height. After that, a drop of more than 200 reports the keyboard as shown and
 * a rise of more than 200 reports it as hidden. Each report passes the difference and moves the
 * baseline.
 */
package com.caldebex.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {

    public View decorView;

    /**
     * Zero means no baseline has been recorded yet.
     */
    public int lastHeight;

    public KeyboardVisibilityListener listener;

    /**
     * The new instance is not returned; it stays reachable through the layout listener it
     * registers on the decor view.
     */
    public static void watch(Activity activity, KeyboardVisibilityListener keyboardListener) {
        new KeyboardWatcher(activity).setListener(keyboardListener);
    }

    public final void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public KeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //计算出可见屏幕的高度
                int displayHeight = rect.height();
                System.out.println("" + displayHeight);
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }
                if (lastHeight == displayHeight) {
                    return;
                }
                // Example: baseline 1800 and visible 1000 gives onKeyboardShown(800) and a new
                // baseline of 1000; a later 1800 gives onKeyboardHidden(800).
                if (lastHeight - displayHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - displayHeight);
                    }
                    lastHeight = displayHeight;
                    return;
                }

                // Changes of 200 or less fall through and keep the old baseline, so small steps
                // can add up: 1800, then 1700, then 1550 reports shown(250).
                if (displayHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(displayHeight - lastHeight);
                    }
                    lastHeight = displayHeight;
                    return;
                }
            }
        });
    }

    public interface KeyboardVisibilityListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);

    }
}
