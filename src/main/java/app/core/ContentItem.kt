package app.core

/** A card of the home rows (a new movie or a new series). */
data class ContentItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val rating: String,
    @JvmField val isSeries: Boolean,
    @JvmField val subtitle: String
)
