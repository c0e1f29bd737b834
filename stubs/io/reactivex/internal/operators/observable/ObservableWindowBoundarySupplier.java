// Stand-in for RxJava 2's ObservableWindowBoundarySupplier, whose WindowBoundaryMainObserver is
// package-private there: only the three signals an inner boundary observer sends to the main one.
package io.reactivex.internal.operators.observable;

public final class ObservableWindowBoundarySupplier {

    /**
     * The observer that opens a new window on each boundary; its subclass decides what a window is.
     */
    public abstract static class WindowBoundaryMainObserver<T, B> {

        /** The inner observer sender saw a boundary item. */
        public abstract void innerNext(Object sender);

        public abstract void innerError(Throwable e);

        public abstract void innerComplete();
    }
}
