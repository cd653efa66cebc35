package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadTask {
    /**
     * Runs the continuation on the IO dispatcher and returns its result.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        HomeRouteContinuation().invoke()
    }
}
