/*
 * Holds the resume state for owner.execute. invokeSuspend saves the incoming result, sets label's
 * sign bit while keeping its lower bits, and calls execute again with this object.
 */
package app.core;

public final class SuspendContinuation extends BaseContinuation {

    public final Continuation2 owner;

    public Continuation2 outer;

    public Object result;

    public int label;

    public StateHolder inner;

    public SuspendContinuation(Continuation2 continuation2, BaseContinuation completion) {
        super(completion);
        this.owner = continuation2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
