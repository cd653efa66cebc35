package app.core

import android.content.Context
import android.content.res.Resources

/** dp to whole pixels, truncated (CancellableHelper.dpToPx). */
fun Resources.dpToPx(dp: Int): Int = CancellableHelper.dpToPx(this, dp.toFloat())

/** Fractional dp to whole pixels, truncated. */
fun Resources.floatDpToPx(dp: Float): Int = CancellableHelper.dpToPx(this, dp)

fun Context.isTelevision(): Boolean = ViewFinder.isTelevision(this)
