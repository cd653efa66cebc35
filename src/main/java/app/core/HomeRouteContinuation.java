/*
 * A two-argument suspend lambda whose body calls IptvApi.checkDomainRegistration("home") and
 * returns its result. invoke builds a fresh instance through create and runs it with Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeRouteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public HomeRouteContinuation(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.checkResult(obj);
        return IptvApi.checkDomainRegistration("home");
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        // create ignores that argument, since the lambda captures no state.
        return ((HomeRouteContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeRouteContinuation(continuation);
    }
}
