/*
 * Relays boundary signals from an inner source to a window-boundary main observer. The done flag
 * lets only the first of onNext, onError or onComplete through.
 */
package com.caldebex.app;

import io.reactivex.internal.operators.observable.ObservableWindowBoundarySupplier;
import io.reactivex.plugins.RxJavaPlugins;

public final class WindowBoundarySubscriber<T, B>
        extends InnerObserverBase<B> {

    public final ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<T, B>
            mainObserver;

    public boolean done;

    public WindowBoundarySubscriber(ObservableWindowBoundarySupplier.WindowBoundaryMainObserver<T, B> mainObserver) {
        this.mainObserver = mainObserver;
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        done = true;
        // On the first item it disposes itself so the boundary source stops, then hands this
        // instance to the main observer.
        dispose();
        mainObserver.innerNext(this);
    }


    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error arriving after done goes to the global RxJava error handler instead of
            // being dropped.
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        mainObserver.innerError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        mainObserver.innerComplete();
    }
}
