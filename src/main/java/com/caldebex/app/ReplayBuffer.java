/*
 * Buffers values, an error or completion and replays them to a subscription.
 */
package com.caldebex.app;

import io.reactivex.internal.operators.flowable.FlowableReplay;

public interface ReplayBuffer<T> {

    void next(T value);

    void error(Throwable ex);

    void complete();

    void replay(FlowableReplay.InnerSubscription<T> output);
}
