/*
 * Job that passes every exception to CancellableHelper.handleUncaughtException with its context,
 * and always reports it handled by returning true.
 */
package app.core;

public class ExceptionHandlingJob extends CoroutineJob {
    public ExceptionHandlingJob(CoroutineContext2 coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    @Override
    public final boolean handleException(Throwable th) {
        CancellableHelper.handleUncaughtException(this.context, th);
        return true;
    }
}
