/*
 * Runs the EPG refresh as a resumable state machine. invoke builds a fresh instance through create
 * and starts invokeSuspend with Unit. Step 0 calls refreshEpg. If that call suspends, the instance
 * is resumed later at step 1, where only a failed result is rethrown before Unit is returned. The
 * activity is the only state carried across the suspension.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine of the EPG screen's "refresh now": runs refreshEpg (EpgRefresher.kt). */
public final class EpgRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpgSettingsActivity activity;
    /**
     * 0 before refreshEpg has been called, 1 after; invokeSuspend uses it to know where to
     * continue when resumed.
     */
    private int label;

    public EpgRefresher(EpgSettingsActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension lands in case 1 instead of
                // calling refreshEpg a second time.
                label = 1;
                Object outcome = EpgRefresherKt.refreshEpg(activity, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EpgRefresher(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke starts from a new instance with label 0, so one object is never run twice.
        return ((EpgRefresher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
