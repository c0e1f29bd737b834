/*
 * Implements a timed event sink and disposable whose emit method takes a duration, a value and a
 * debounce emitter.
 */
package com.caldebex.app;

import io.reactivex.internal.operators.observable.ObservableDebounceTimed$DebounceEmitter;

public final class DebounceEventConsumer<T> implements TimedEventSink<T>, Disposable {

    // Always throws a NullPointerException.
    public void emitEvent(long durationMs, T value, ObservableDebounceTimed$DebounceEmitter<T> emitter) {
        throw null;
    }
}
