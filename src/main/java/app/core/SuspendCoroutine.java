/*
 * Continuation frame for SuspendingTask.execute, with fields that hold its locals between
 * suspensions.
 */
package app.core;

public final class SuspendCoroutine extends BaseContinuation {
    public ValueEmitter emitter;
    public ObjectHolder thirdHolder;
    public ObjectHolder fourthHolder;
    public int label;
    public Object secondValue;
    public ObjectHolder secondHolder;
    public Object result;
    public SuspendingTask task;
    public Object firstValue;
    public ObjectHolder firstHolder;
    public final SuspendingTask owner;

    public SuspendCoroutine(SuspendingTask owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks this frame as resumed for execute and leaves the lower label
        // bits intact.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are passed because execute takes its state from this continuation
        // when it resumes.
        return SuspendingTask.execute(this.owner, null, null, null, null, this);
    }
}
