package app.core

/** A movie or series of the provider's lists, as the home screen uses it. added is in epoch seconds. */
data class FieldEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val icon: String,
    @JvmField val rating: String,
    @JvmField val isSeries: Boolean,
    @JvmField val added: Long,
    @JvmField val plot: String,
    @JvmField val releaseDate: String,
    @JvmField val genre: String,
    @JvmField val director: String
)
