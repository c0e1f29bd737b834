package com.caldebex.app;

/**
 * The result handed to a ResultListener.
 */
public interface PickResult {
}
