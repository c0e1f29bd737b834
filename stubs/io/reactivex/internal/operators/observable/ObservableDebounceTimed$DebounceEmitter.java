// Stand-in for RxJava 2's ObservableDebounceTimed.DebounceEmitter (package-private there), which
// DebounceEventConsumer imports by its binary name; only the type is used.
package io.reactivex.internal.operators.observable;

public final class ObservableDebounceTimed$DebounceEmitter<T> {
}
