package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ContextInitContinuation(val `$context`: Context, completion: Continuation<Any?>) : SuspendLambda(completion), Function2<InsetsProvider, Continuation<Any?>, Any?> {

    var `p$`: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        when (label) {
            0 -> {
                ViewFinder.throwOnFailure(outcome)
                var `$receiver` = `p$` as InsetsProvider?
                val repository = try {
                    ContentRepository
                } catch (e: Throwable) {
                    return MediaUtils.TYPE_10
                }
                try {
                    label = 1
                    outcome = repository.fetchWithCache(`$context`, false, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    return MediaUtils.TYPE_10
                }
            }
            1 -> {
                try {
                    ViewFinder.throwOnFailure(outcome)
                } catch (e: Throwable) {
                    return MediaUtils.TYPE_10
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val it = outcome as HomeContent?
        } catch (e: Throwable) {
            // Failures are swallowed; the fetched content is not used here.
        }
        return MediaUtils.TYPE_10
    }

    override fun invoke(t: InsetsProvider, u: Continuation<Any?>): Any? {
        return (create(t, u) as ContextInitContinuation).invokeSuspend(MediaUtils.TYPE_10)
    }

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        var cont = ContextInitContinuation(`$context`, completion)
        cont.`p$` = value
        return cont
    }

}
