/*
 * A coroutine body that parses the stored manifest string with CommonUtils.parseAdaptiveManifest
 * and returns the parsed value, or null if parsing throws. invoke builds a fresh copy bound to the
 * given scope and continuation and runs it at once with Unit.
 */
package app.core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadStringContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String manifest;

    public Object scope;

    public LoadStringContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.manifest = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ViewFinder.throwOnFailure(obj);
        String manifest = this.manifest;
        try {
            result = CommonUtils.parseAdaptiveManifest(manifest);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        // A failed call yields null instead of an error.
        if (result instanceof Result.Failure) {
            result = null;
        }
        return result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadStringContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call works on a new instance, so the manifest is shared across calls but the scope
        // belongs to that call alone.
        LoadStringContinuation copy = new LoadStringContinuation(this.manifest, continuation);
        copy.scope = obj;
        return copy;
    }
}
