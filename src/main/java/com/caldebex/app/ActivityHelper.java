/*
 * Tracks which activity is in the foreground and tells one callback about it. with() builds a
 * helper for an application, and register() stores the callback and subscribes to lifecycle
 * events. After that, each resume replaces a static weak reference and calls the callback.
 * Destroying that same activity clears the reference.
 */
package com.caldebex.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Watches the application's activities and reports each one that becomes current (resumed).
 */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    public interface ActivityCallback {
        void onActivityReady(Application app, Activity current);
    }

    /**
     * Weak, so remembering an activity does not keep it in memory after it is destroyed. It starts
     * empty, so getCurrentActivity() gives null until the first resume.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private final Application app;
    private ActivityCallback callback;

    private ActivityHelper(Application app) {
        this.app = app;
    }

    public static ActivityHelper with(Application app) {
        return new ActivityHelper(app);
    }

    public ActivityHelper register(ActivityCallback callback) {
        // Set before subscribing, because onActivityResumed calls it without a null check.
        this.callback = callback;
        app.registerActivityLifecycleCallbacks(this);
        return this;
    }

    /** The activity that is current now, or null when none is. */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        callback.onActivityReady(app, activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the recorded activity clears the reference; destroying a background activity leaves
        // the current one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
