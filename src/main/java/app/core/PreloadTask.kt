/*
 * Runs the HomeRouteContinuation block on the IO dispatcher and returns the JSONObject it
 * produces.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PreloadTask {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): JSONObject =
        withContext(Dispatchers.IO, HomeRouteContinuation(null) as suspend CoroutineScope.() -> JSONObject)
}
