/*
 * Callback that receives a name string on confirmation.
 */
package com.caldebex.app;

public interface ConfirmListener {
    void onConfirm(String name);
}
