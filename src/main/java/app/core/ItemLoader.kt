/*
 * Passes the stored request to the ImageRequestManager and returns its result.
 */
package app.core

class ItemLoader(
    private val source: ImageRequestManager,
    private val request: ContentType
) {
    suspend fun load(): Any {
        return source.execute(request)
    }
}
