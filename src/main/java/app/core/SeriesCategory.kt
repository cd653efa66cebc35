package app.core

/** A series category row: a fixed row or a provider category with its id. */
data class SeriesCategory(
    @JvmField val type: SeriesCategoryType,
    @JvmField val name: String,
    @JvmField val id: String? = null,
    @JvmField val count: Int = 0
) {
    constructor(type: SeriesCategoryType, label: String, value: String?) : this(type, label, value, 0)

    @JvmField val categoryId: String? = id
    @JvmField val label: String = name

    fun withCount(count: Int): SeriesCategory = copy(count = count)

    companion object {
        @JvmStatic
        fun withCount(category: SeriesCategory, count: Int): SeriesCategory = category.copy(count = count)
    }
}
