package com.caldebex.app;

import androidx.annotation.NonNull;

/**
 * Told when a LifecycleHost is attached to or detached from a lifecycle.
 */
public interface LifecycleCallbacks {

    void onAttach(@NonNull LifecycleHost host);

    void onDetach(@NonNull LifecycleHost host);
}
