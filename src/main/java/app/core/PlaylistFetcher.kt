package app.core

import org.json.JSONObject

class PlaylistFetcher(
    private val helper: CatalogHelper,
    private val json: JSONObject,
    private val key: String?,
    private val token: String,
    private val path: String,
    private val items: List<FieldEntry>,
    private val extras: List<FieldEntry>
) {
    /**
     * Bundles all arguments into a JsonFieldMerger run through PendingState.runScoped: the hero
     * slides of the movies (items) and series (extras), with their details fetched from the server.
     */
    suspend fun fetch() = PendingState.runScoped(
        JsonFieldMerger(
            key,
            token,
            path,
            items,
            extras,
            helper,
            json
        )
    )
}
