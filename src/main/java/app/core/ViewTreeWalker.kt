/*
 * Lazily yields every descendant of the root, depth first, each child before its own children. The
 * root itself is not yielded, and each read of views starts a new walk.
 */
package app.core

import android.view.View
import android.view.ViewGroup

class ViewTreeWalker(
    private val root: ViewGroup
) {
    val views: Sequence<View>
        get() = sequence { walk(root) }

    private suspend fun kotlin.sequences.SequenceScope<View>.walk(group: ViewGroup) {
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            yield(child)
            if (child is ViewGroup) walk(child)
        }
    }
}
