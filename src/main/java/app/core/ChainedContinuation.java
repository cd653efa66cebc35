/*
 * Continuation frame that, when resumed, saves the incoming result, flags label and hands itself
 * back to the scheduler's execute with a null first argument.
 */
package app.core;

import java.io.IOException;

public final class ChainedContinuation extends BaseContinuation {

    public final ContinuationScheduler scheduler;
    public int label;
    public Object result;

    public ChainedContinuation(ContinuationScheduler continuationScheduler, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.scheduler = continuationScheduler;
    }

    @Override
    public final Object resume(Object obj) throws IOException {
        this.result = obj;
        // Integer.MIN_VALUE is the sign bit, so OR-ing it sets that flag and keeps the low bits of
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.execute(null, this);
    }
}
