package app.core

/**
 * Kotlin's shared empty list under the names the callers use; static fields for Java.
 */
class EmptyLists private constructor() {
    companion object {
        @JvmField
        val EMPTY: List<Nothing> = emptyList()

        @JvmField
        val INSTANCE: List<Nothing> = EMPTY

        @JvmField
        val empty: List<Nothing> = EMPTY
    }
}
