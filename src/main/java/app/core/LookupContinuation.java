/*
 * Coroutine body that calls IptvApi.secondInstance.fetchJsonArray with the stored key and returns
 * its result. Each run goes through create, which makes a new instance carrying only the key and
 * continuation; the scope argument is dropped.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LookupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;

    public LookupContinuation(String str, Continuation completion) {
        super(2, completion);
        this.key = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        try {
            return IptvApi.secondInstance.fetchJsonArray(this.key);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit.
        return ((LookupContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LookupContinuation(this.key, continuation);
    }
}
