package com.caldebex.app;

/**
 * Receives what an Observable emits.
 */
public interface Observer<T> {
}
