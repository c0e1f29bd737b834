package com.caldebex.app;

/**
 * Marker for something that can be disposed of.
 */
public interface Disposable {
}
