/*
 * Single shared dispatcher that puts each block on the default scheduler's queue with the blocking
 * context.
 */
package app.core;

public final class UiDispatcher extends Dispatcher {

    public static final UiDispatcher INSTANCE = new UiDispatcher();

    public final Dispatcher withParallelism(int parallelism) {
        PendingState.checkParallelism(parallelism);
        // A parallelism at or above the pool maximum returns this dispatcher unchanged; a lower
        // value wraps it in a BoundedDispatcher.
        if (parallelism >= SchedulerConfig.maxPoolSize) {
            return this;
        }
        PendingState.checkParallelism(parallelism);
        return new BoundedDispatcher(this, parallelism);
    }

    @Override
    public final void dispatch(CoroutineContext2 context, Runnable block) {
        DispatcherBridge bridge = Schedulers.DEFAULT;
        ConstantIntResolver executorService = SchedulerConfig.blockingContext;
        bridge.dispatcher.enqueue(block, executorService);
    }
}
