/*
 * Callback for a list crossing between empty and non-empty, in either direction.
 */
package com.caldebex.app;

/**
 * 列表变为非空或变为空时的回调
 */
public interface SizeChangeListener {

    void onNotEmpty();

    void onEmpty();
}
