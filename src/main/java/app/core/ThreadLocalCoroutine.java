/*
 * Coroutine that always runs with UndispatchedFlag and keeps a per-thread record of a context and
 * the value needed to restore its thread elements. updateThreadLocal stores that record.
 * afterResume first restores from any stored record and clears it, then resumes the continuation
 * under its own context's thread elements. Afterwards it restores the previous elements unless a
 * coroutine found by ViewFinder reports, through resetThreadLocal, that its record was already
 * cleared.
 */
package app.core;

/**
 * Coroutine that saves and restores thread-context elements around each resumption.
 */
public final class ThreadLocalCoroutine extends ScopedCoroutine {
    public final ThreadLocal<ValuePair> contextHolder = new ThreadLocal<>();
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(CoroutineContext2 coroutineContext, CoroutineContinuation continuation) {
        // UndispatchedFlag is added only when the context lacks it, so it appears exactly once.
        super(coroutineContext.get(UndispatchedFlag.INSTANCE) == null ? coroutineContext.plus(UndispatchedFlag.INSTANCE) : coroutineContext, continuation);

        // Without a dispatcher the coroutine keeps running on this thread, so capture its thread context now
        if (!(continuation.getContext().get(IptvApi.thirdInstance) instanceof Dispatcher)) {
            Object result = ThreadContextHelper.updateThreadContext(coroutineContext, null);
            ThreadContextHelper.restoreThreadContext(coroutineContext, result);
            // Saving the returned value lets afterResume restore this thread's context later.
            updateThreadLocal(coroutineContext, result);
        }
    }

    public final boolean resetThreadLocal() {
        // True only when a record was stored at some point but this thread's slot is already
        // empty; returning false then tells afterResume to skip its restore.
        boolean threadLocalWasSetByAnotherContext = this.threadLocalIsSet && contextHolder.get() == null;
        contextHolder.remove();
        return !threadLocalWasSetByAnotherContext;
    }

    public final void updateThreadLocal(CoroutineContext2 context, Object data) {
        threadLocalIsSet = true;
        contextHolder.set(new ValuePair(context, data));
    }

    @Override
    public final void afterResume(Object result) {
        if (this.threadLocalIsSet) {
            ValuePair container = contextHolder.get();
            if (container != null) {
                ThreadContextHelper.restoreThreadContext((CoroutineContext2) container.first, container.second);
            }
            contextHolder.remove();
        }
        Object result2 = MathUtils.toResult(result);
        CoroutineContinuation uCont = this.continuation;
        CoroutineContext2 context = uCont.getContext();
        Object oldValue = ThreadContextHelper.updateThreadContext(context, null);
        // When updateThreadContext returns NO_THREAD_ELEMENTS no lookup is made, and the restore
        // in finally always runs.
        ThreadLocalCoroutine orig = oldValue == ThreadContextHelper.NO_THREAD_ELEMENTS ? null : ViewFinder.findUndispatchedCoroutine(uCont, context, oldValue);
        try {
            this.continuation.resumeWith(result2);
        } finally {
            if (orig == null || orig.resetThreadLocal()) {
                ThreadContextHelper.restoreThreadContext(context, oldValue);
            }
        }
    }
}
