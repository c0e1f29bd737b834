/*
 * Measures the soft keyboard height with a zero-width, full-height popup shown over the activity's
 * content view. Because the popup resizes for the input method, its visible display frame shrinks
 * while the keyboard is up; a global layout listener on its content then computes the gap below
 * that frame and reports it with the orientation. show must be called once the anchor is attached
 * to a window, and dismissPopup detaches the listener before closing.
 */
package com.caldebex.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用于计算软键盘高度的 PopupWindow
 */
public class SoftKeyboardPopup extends PopupWindow {

    public View contentView;
    public View anchorView;
    public Activity activity;
    public KeyboardListener listener;
    /**
     * These hold the last nonzero height measured in each orientation; a hidden keyboard reports 0
     * but leaves both fields unchanged.
     */
    public int landscapeKeyboardHeight;        //横屏键盘高度
    public int portraitKeyboardHeight;         //竖屏键盘高度


    public SoftKeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.et,null,false);

        setContentView(contentView);

        // SOFT_INPUT_STATE_ALWAYS_VISIBLE：当 popup 开启的时候始终显示软键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // 需要与输入法交互
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // 以 Activity 的内容视图作为锚点
        anchorView = activity.findViewById(android.R.id.content);

        // 设置宽度为0，高度为铺满全屏
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 获取当前 PopupWindow 的 contentView，然后设置其 OnGlobalLayoutListener 监听
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    SoftKeyboardPopup.this.computeKeyboardHeight();
                }
            }
        });
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前屏幕方向
     * @return 横屏和竖屏方向
     */
    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public void show() {
        // Does nothing while already showing or before the content view has a window token, so
        // calling it too early has no effect.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 显示 PopupWindow 并铺满全屏
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 计算键盘高度
     */
    public final void computeKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        // 获取窗口可见区域
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // Keyboard height is the display height minus the bottom of the visible frame; with a 2340
        // display and a frame ending at 1500, it is 840.
        int keyboardHeight = screenSize.y - rect.bottom;

        if (keyboardHeight == 0) {
            notifyKeyboardChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyKeyboardChanged(portraitKeyboardHeight, orientation);
        } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyKeyboardChanged(landscapeKeyboardHeight, orientation);
        }

    }

    /**
     * 当键盘高度发生变化时调用
     * @param keyboardHeight 键盘高度
     * @param orientation 当前屏幕方向
     */
    public final void notifyKeyboardChanged(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onKeyboardChanged(keyboardHeight, orientation);
        }
    }

    public void dismissPopup() {
        // Clearing the listener first means layout passes during or after dismissal reach
        // notifyKeyboardChanged with no listener and report nothing.
        listener = null;
        dismiss();
    }
}
