package app.core

/** A live channel of get_live_streams: stream id, name, logo, category and XMLTV id. */
data class ChannelEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val logoUrl: String?,
    @JvmField val categoryId: String?,
    @JvmField val tvgId: String?
) {
    @JvmField val channelId: String = id
    /** The key of the channel's programmes in the guide (epg_channel_id). */
    @JvmField val epgId: String? = tvgId
    /** A second name to look the channel up by in a guide; the API gives none. */
    @JvmField val altName: String? = null
}
