package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

class SessionLoader(
    val repository: MediaBodyBase,
    val policy: FormatContext,
    val scheduler: TaskScheduler,
    val retryCount: Int,
) {
    // Holds the scheduler while the blocking load runs on the IO dispatcher.
    suspend fun fetchWithRetry(): DrawableWrapper {
        // Unlocking in finally releases the scheduler when the load fails or the coroutine is
        // cancelled, which interrupts the blocking IO thread.
        scheduler.lock()
        try {
            return runInterruptible(Dispatchers.IO) {
                repository.load(policy, retryCount)
            }
        } finally {
            scheduler.unlock()
        }
    }
}
