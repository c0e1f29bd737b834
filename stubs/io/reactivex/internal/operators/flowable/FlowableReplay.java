// Stand-in for RxJava 2's FlowableReplay, whose InnerSubscription is package-private there; only
// the type is used (by ReplayBuffer.replay).
package io.reactivex.internal.operators.flowable;

public final class FlowableReplay {

    /** One subscriber's subscription that a replay buffer replays to. */
    public static final class InnerSubscription<T> {
    }
}
