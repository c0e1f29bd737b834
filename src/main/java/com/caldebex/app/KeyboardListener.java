/*
 * Callback receiving the soft keyboard's current height together with the screen orientation.
 */
package com.caldebex.app;

/**
 * 软键盘高度变化的回调；高度为0表示键盘已收起
 */
public interface KeyboardListener {

    void onKeyboardChanged(int keyboardHeight, int orientation);
}
