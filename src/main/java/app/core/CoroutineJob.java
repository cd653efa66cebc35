/*
 * A coroutine job that is also its own continuation. The constructor links the parent job found in
 * the given context, then stores a context that also holds this job. resumeWith turns a result
 * into a completion state, and resumeInMode starts a body in one of four start modes with this job
 * as its completion.
 */
package app.core;

public abstract class CoroutineJob extends JobBase implements ResumeTarget, InsetsProvider {

  public final CoroutineContext2 context;

  public CoroutineJob(CoroutineContext2 coroutineContext, boolean initParentFromContext) {
    super(initParentFromContext);
    // The parent is read from the incoming context, which does not yet contain this job.
    initParentJob((ParentJob) coroutineContext.get(MediaUtils.TYPE_4));
    this.context = coroutineContext.plus(this);
  }

  @Override
  public final CoroutineContext2 getInsets() {
    return context;
  }

  @Override
  public final CoroutineContext2 getContext() {
    return context;
  }

  @Override
  public final String nameString() {
    return getClass().getSimpleName().concat(" was cancelled");
  }

  @Override
  public final void handleJobException(AppException exception) {
    CancellableHelper.handleException(context, exception);
  }

  @Override
  public final void onCompletionInternal(Object obj) {
    if (obj instanceof ExceptionalCompletion) {
      ExceptionalCompletion completedExceptionally = (ExceptionalCompletion) obj;
      Throwable cause = completedExceptionally.cause;
      completedExceptionally.getClass();
      ExceptionalCompletion.handledUpdater.get(completedExceptionally);
    }
  }

  @Override
  public final void resumeWith(Object result) {
    Throwable th = ResultHelper.exceptionOf(result);
    // A failed result is stored as an ExceptionalCompletion that carries its throwable, and a
    // success is passed on unchanged. When PENDING comes back, afterCompletion is not called here.
    Object completing = makeCompleting(th == null ? result : new ExceptionalCompletion(th, false));
    if (completing == PendingState.PENDING) {
      return;
    }
    afterCompletion(completing);
  }

  public final void resumeInMode(
      int coroutineStart,
      CoroutineJob coroutineJob,
      TwoArgFunction operation) {
    // A resolved value of 0 starts the body cancellably and 1 does nothing. 2 creates the body and
    // resumes it through its interceptor with Unit, 3 runs it at once on this thread, and any
    // other value throws.
    int resolved = JsonUtils.ordinalOf(coroutineStart);
    if (resolved != 0) {
      if (resolved != 1) {
        if (resolved != 2) {
          if (resolved == 3) {
            Object result;
            try {
              CoroutineContext2 context = this.context;
              // The context is restored in finally, so a throwing body still leaves the thread's
              // context as it was, and the throwable becomes a FailureResult.
              Object currentContext = ContextSwitcher.enter(context, null);
              try {
                CloseableHelper.checkFunction(operation);
                result = operation.apply2(coroutineJob, this);
              } finally {
                ContextSwitcher.restore(context, currentContext);
              }
            } catch (Throwable e) {
              resumeWith(new FailureResult(e));
              return;
            }
            if (result == SuspendState.COROUTINE_SUSPENDED) {
              return;
            }
            resumeWith(result);
            return;
          }
          throw new AppException();
        }
        ContextSwitcher.intercepted(((Function2Cell) operation).create(coroutineJob, this))
            .resumeWith(MediaUtils.UNIT);
        return;
      }
    } else {
      CoroutineStarter.startCancellable(operation, coroutineJob, this);
    }
  }
}
