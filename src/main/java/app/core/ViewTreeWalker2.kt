package app.core

import android.view.View
import android.view.ViewGroup

internal class ViewTreeWalker2(
    val view: View,
) {
    /** Yields the view itself, then all of its descendants if it is a group. */
    fun walk(): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(descendants(view))
        }
    }

    /**
     * Pre-order depth first: a child comes before its descendants and its next sibling. Children
     * are read lazily.
     */
    private fun descendants(group: ViewGroup): Sequence<View> = sequence {
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(descendants(child))
            }
        }
    }
}
