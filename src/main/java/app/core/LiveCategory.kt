package app.core

/** A movie category row: a fixed row or a provider category with its id. */
data class LiveCategory(
    @JvmField val type: LiveCategoryType,
    @JvmField val name: String,
    @JvmField val id: String? = null,
    @JvmField val count: Int = 0
) {
    constructor(type: LiveCategoryType, label: String, value: String?) : this(type, label, value, 0)

    @JvmField val categoryId: String? = id

    fun withCount(count: Int): LiveCategory = copy(count = count)

    companion object {
        @JvmStatic
        fun withCount(category: LiveCategory, count: Int): LiveCategory = category.copy(count = count)
    }
}
