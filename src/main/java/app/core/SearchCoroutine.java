/*
 * Runs a movie search as a coroutine body. invoke builds a fresh copy through create and starts it
 * with Unit. invokeSuspend passes the resumed value to ViewFinder.ensureSuccess and then returns
 * the result of CatalogHelper.loadMovies for the query.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoviesActivity activity;
    public final String query;

    public SearchCoroutine(MoviesActivity activity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.query = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.ensureSuccess(obj);
        // There is no suspension point, so the search result is returned directly from this one
        // step.
        return new CatalogHelper(this.activity, 1).loadMovies(this.query);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new instance with the given continuation, so runs do not share
        // state.
        return ((SearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchCoroutine(this.activity, this.query, continuation);
    }
}
