package com.caldebex.app;

/**
 * Base of an inner observer that receives items, an error or completion, and can be disposed of.
 */
public abstract class InnerObserverBase<B> {

    protected volatile boolean disposed;

    public abstract void onNext(B value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();

    public void dispose() {
        disposed = true;
    }
}
