package app.core;

public final class AsyncResultContinuation extends SuspendLambda implements BinaryOperator {
    public final String input;
    public Object scope;

    public AsyncResultContinuation(String str, Continuation continuation) {
        super(continuation);
        this.input = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        InsetsProvider insetsProvider = (InsetsProvider) this.scope;
        Object failure;
        try {
            // Any Throwable is captured as a Failure and turned into a null result.
            failure = CommonUtils.buildClearKeyLicense(this.input);
        } catch (Throwable th) {
            failure = new Failure(th);
        }
        // The returned exception is discarded.
        Result.exceptionOrNull(failure);
        return failure instanceof Failure ? null : failure;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        return ((AsyncResultContinuation) create((InsetsProvider) obj, (Continuation) obj2)).invokeSuspend(MediaUtils.UNIT);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the input and stores the receiver as scope.
        AsyncResultContinuation copy = new AsyncResultContinuation(this.input, continuation);
        copy.scope = obj;
        return copy;
    }
}
