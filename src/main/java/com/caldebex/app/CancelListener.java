/*
 * Callback without arguments for a cancel event.
 */
package com.caldebex.app;

public interface CancelListener {
    void onCancel();
}
