/*
 * Static helpers for launching coroutines and for converting sizes. applyHeaderSizing builds on
 * the others: the large-screen check picks the dp and sp values, which are then turned into pixels
 * for the section toolbar.
 */
package app.core;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CancellableHelper {

    public static Job launch(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return CoroutineLauncher.launch(scope, context, block, mask);
    }

    /** dp to whole pixels, truncated. */
    public static int dpToPx(Resources res, float dp) {
        // The cast cuts off the fraction. 72dp at density 1.5 gives 108, and 0.7dp at density 1
        // gives 0.
        return (int) (dp * res.getDisplayMetrics().density);
    }

    public static boolean isLargeScreen(Resources res) {
        // smallestScreenWidthDp does not change with orientation. A device whose smallest width is
        // exactly 600dp counts as large.
        return res.getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** sp to pixels, for setTextSize(COMPLEX_UNIT_PX, ...). */
    public static float textSizePx(Resources res, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    /**
     * Section toolbar of the movies and series screens: 72dp high with a 26sp title and a 56dp
     * search button on large screens, 64dp, 22sp and 48dp otherwise.
     */
    public static void applyHeaderSizing(com.quarobex.latinchanneltviptvboxOne.databinding.LayoutSectionToolbarBinding header, Resources res) {
        boolean large = isLargeScreen(res);
        android.view.ViewGroup.LayoutParams rootParams = header.rootView.getLayoutParams();
        // getLayoutParams can return null, so the root height is changed only when params exist.
        if (rootParams != null) {
            rootParams.height = dpToPx(res, large ? 72f : 64f);
            // The params are set back on the view so the new height takes part in the next layout.
            header.rootView.setLayoutParams(rootParams);
        }
        header.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx(res, large ? 26 : 22));
        android.view.ViewGroup.LayoutParams buttonParams = header.searchButton.getLayoutParams();
        buttonParams.width = dpToPx(res, large ? 56f : 48f);
        // The height copies the converted width, so the button stays square. 56dp at density 2
        // gives 112 by 112 pixels.
        buttonParams.height = buttonParams.width;
        header.searchButton.setLayoutParams(buttonParams);
    }
}
