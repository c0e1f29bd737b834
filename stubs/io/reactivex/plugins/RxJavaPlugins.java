// Stand-in for RxJava 2's io.reactivex.plugins.RxJavaPlugins (only onError): an error that can no
// longer be delivered goes to the current thread's uncaught-exception handler.
package io.reactivex.plugins;

public final class RxJavaPlugins {

    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
