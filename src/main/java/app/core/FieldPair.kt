package app.core

/** A home item whose details (get_vod_info / get_series_info) are to be fetched: id, kind, poster and list data. */
data class FieldPair(
    @JvmField val id: String,
    @JvmField val isSeries: Boolean,
    @JvmField val posterUrl: String,
    @JvmField val base: FieldEntry
)
