package app.core

import org.json.JSONObject

class PlaylistFetcher(
    private val helper: CatalogHelper,
    private val json: JSONObject?,
    private val key: String,
    private val token: String,
    private val path: String,
    private val items: MutableList<ChannelEntry>,
    private val extras: MutableList<MenuEntry>
) {
    /**
     * Bundles all arguments into a JsonFieldMerger run through PendingState.runScoped. items and
     * extras are the caller's own mutable lists.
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
