package app.core

/** A movie (VOD stream) of get_vod_streams. added is the provider's epoch seconds. */
data class LiveStream(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val icon: String?,
    @JvmField val categoryId: String?,
    @JvmField val categoryName: String?,
    @JvmField val rating: String?,
    @JvmField val added: Long
) {
    constructor(id: String, name: String, icon: String?, rating: String?) : this(id, name, icon, null, null, rating, 0L)
}
