/*
 * Coroutine body that runs CommonUtils.buildClearKeyLicense on the stored input string and returns
 * its result, or null when that call throws. invoke builds a fresh copy bound to the caller's
 * continuation and scope, then runs it directly.
 */
package app.core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AsyncResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String input;
    public Object scope;

    public AsyncResultContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.input = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Object failure;
        try {
            failure = CommonUtils.buildClearKeyLicense(this.input);
        } catch (Throwable th) {
            // Every Throwable, errors included, becomes a Result.Failure here and is then mapped
            // to null below, so no exception leaves this body.
            failure = new Result.Failure(th);
        }
        return failure instanceof Result.Failure ? null : failure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AsyncResultContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AsyncResultContinuation copy = new AsyncResultContinuation(this.input, continuation);
        copy.scope = obj;
        return copy;
    }
}
