package app.core

/** A live TV category row: a fixed row (all, favourites, recent) or a provider group with its id. */
data class Channel(
    @JvmField val type: TvCategoryType,
    @JvmField val name: String,
    @JvmField val categoryId: String? = null,
    @JvmField val count: Int = 0
) {
    /** The provider group id; null for the fixed rows. */
    @JvmField val group: String? = categoryId

    fun withCount(count: Int): Channel = copy(count = count)

    companion object {
        @JvmStatic
        fun withCount(category: Channel, count: Int): Channel = category.copy(count = count)
    }
}
