package app.core

/** A series of get_series. lastModifiedEpoch is the provider's last_modified in epoch seconds. */
data class SeriesItem(
    @JvmField val seriesId: String,
    @JvmField val name: String,
    @JvmField val cover: String?,
    @JvmField val categoryId: String?,
    @JvmField val categoryName: String?,
    @JvmField val rating: String?,
    @JvmField val lastModifiedEpoch: Long
) {
    @JvmField val id: String = seriesId
    @JvmField val title: String = name
}
