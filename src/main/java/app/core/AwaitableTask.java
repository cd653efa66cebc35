/*
 * Job that callers can wait on for its result. awaitResult first reads the job state and returns a
 * finished value at once, or rethrows the stored cause if the job completed exceptionally.
 * Otherwise it parks the caller in a cancellable continuation, which a completion handler
 * registered on this job later resumes.
 */
package app.core;

public class AwaitableTask extends CoroutineJob implements Awaitable {
    public AwaitableTask(CoroutineContext2 parent, boolean active) {
        super(parent, active);
    }

    public final Object awaitResult(SuspendLambda suspendLambda) {
        try {
            Object state;
            // The state is read again on each pass, so a job that finishes between reads returns
            // directly instead of suspending; the loop repeats only while tryAwait reports a
            // negative value.
            do {
                state = getState();
                if (!(state instanceof Incomplete)) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    return CoreUtils.unwrapResult(state);
                }
            } while (tryAwait(state) < 0);
            CancellableContinuation cancellableContinuation = new AwaitContinuation(ResultCallback.intercepted(suspendLambda), this);
            cancellableContinuation.initCancellability();
            // The completion handler resumes the continuation, and the cancel handler wraps the
            // handle returned by invokeOnCompletion, which ties that registration to the caller's
            // cancellation.
            cancellableContinuation.invokeOnCancellation(new CancelHandler(0, invokeOnCompletion(false, true, new ResumeHandler(2, cancellableContinuation))));
            return cancellableContinuation.getResult();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
