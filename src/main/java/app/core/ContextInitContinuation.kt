package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ContextInitContinuation(val `$context`: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        try {
            ContentRepository.fetchWithCache(`$context`, false)
        } catch (e: Throwable) {
            // Failures are swallowed; the fetched content is not used here.
        }
    }
}
