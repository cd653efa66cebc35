/*
 * Continuation frame for a suspending function. Its fields keep the function's locals across
 * suspension points. invokeSuspend stores the resumed result, sets the high bit of label and calls
 * the parent function again with itself as the frame.
 */
package app.core;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public Collector collector;
    public FormatContext state;
    public Receiver receiver;
    public Owner owner;
    public SuspendFunction source;
    public Object savedValue;
    public int label;
    public final SuspendFunction parent;
    public int flags;

    public ResumeContinuation(SuspendFunction suspendFunction, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.parent = suspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's coroutine convention, the sign bit tells the resumed function that it is
        // re-entering with this frame, not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.parent.invoke(null, null, null, null, null, this);
    }
}
