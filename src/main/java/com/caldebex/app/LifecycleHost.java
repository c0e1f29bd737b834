package com.caldebex.app;

/**
 * Something that follows a lifecycle and is started by it.
 */
public interface LifecycleHost {

    void onStart();
}
