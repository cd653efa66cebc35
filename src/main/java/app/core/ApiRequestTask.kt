/*
 * Runs one repository request while holding a permit from requestPermits, and returns the
 * repository's AvatarResult.
 */
package app.core

import org.json.JSONObject

suspend fun ApiRepository.runApiRequest(
    payload: JSONObject,
    path: String,
    method: String,
    baseUrl: String,
    headers: FieldPair
): AvatarResult {
    requestPermits.acquire()
    try {
        return repository.fetchDetailsSuspend(payload, path, method, baseUrl, headers, 3)
    } finally {
        // This sits in finally, so the permit is returned even when the fetch throws or is
        // cancelled.
        requestPermits.release()
    }
}
