/*
 * Lifecycle callbacks that start the host as soon as it attaches and ignore detach.
 */
package com.caldebex.app;

import androidx.annotation.NonNull;

public class LifecycleObserver implements LifecycleCallbacks {

    @Override
    public void onAttach(@NonNull LifecycleHost host) {
        host.onStart();
    }

    @Override
    public void onDetach(@NonNull LifecycleHost host) {

    }
}
