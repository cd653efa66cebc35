package app.core;

public final class LoadStringContinuation extends SuspendLambda implements BinaryOperator {

    public final String manifest;

    public Object scope;

    public LoadStringContinuation(String str, Continuation continuation) {
        super(continuation);
        this.manifest = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ViewFinder.throwOnFailure(obj);
        String manifest = this.manifest;
        // Any Throwable from parsing is wrapped as a Failure instead of being thrown.
        try {
            result = CommonUtils.parseAdaptiveManifest(manifest);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        ResultHelper.checkValue(result);
        // A failed call yields null instead of an error.
        if (result instanceof Failure) {
            result = null;
        }
        return result;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        // Runs a fresh copy bound to the given scope, so this instance's scope is never changed.
        return ((LoadStringContinuation) create((InsetsProvider) obj, (Continuation) obj2)).invokeSuspend(MediaUtils.TYPE_10);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy carries the same manifest and only differs in scope and continuation.
        LoadStringContinuation copy = new LoadStringContinuation(this.manifest, continuation);
        copy.scope = obj;
        return copy;
    }
}
