/*
 * Wraps one call to loadCategories for a dialog and tab as a resumable coroutine body. The first
 * run starts the load. If the load suspends, the later resume lands in the finishing branch and
 * returns Unit.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine that loads one tab of the category-blocking dialog (loadCategories, CategoryLoader.kt). */
public final class CategoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryBlockDialog dialog;
    public final String tab;
    /**
     * 0 before the load starts and 1 once it has been started; the resume path is chosen from
     * this.
     */
    private int label;

    public CategoryLoader(CategoryBlockDialog dialog, String tab, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.tab = tab;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension takes case 1 instead of
                // starting the load again.
                label = 1;
                Object outcome = CategoryLoaderKt.loadCategories(dialog, tab, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            }
            case 1:
                // Rethrows a failure the load resumed with, so it reaches the caller instead of
                // being swallowed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CategoryLoader(dialog, tab, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CategoryLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
