package app.core;

public final class LookupContinuation extends SuspendLambda implements BinaryOperator {
    public final String key;

    public LookupContinuation(String str, Continuation completion) {
        super(completion);
        this.key = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // Any exception from the fetch yields null instead of propagating.
        try {
            return IptvApi.secondInstance.fetchJsonArray(this.key);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with UNIT.
        return ((LookupContinuation) create((InsetsProvider) obj, (Continuation) obj2)).invokeSuspend(MediaUtils.UNIT);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LookupContinuation(this.key, continuation);
    }
}
