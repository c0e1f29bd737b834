package com.caldebex.app;

/**
 * Marker for a sink of timed (debounced) events of type T.
 */
public interface TimedEventSink<T> {
}
