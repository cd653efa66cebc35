/*
 * Creates a Continuation2 over the repository's interceptors from index 0. It passes the request,
 * size, listener and whether a bitmap was given, then proceeds with the request.
 */
package app.core

import android.graphics.Bitmap

class ThumbnailBuilder(
    private val context: ContentType,
    private val repository: ImageRequestManager,
    private val options: ImageSize,
    private val target: LoadListener,
    private val bitmap: Bitmap?
) {
    suspend fun build(): Any {
        return Continuation2(context, repository.interceptors, 0, context, options, target, bitmap != null).proceed(context)
    }
}
