/*
 * Compares two ViewBoundsProvider objects by top edge, then left, then bottom, then right;
 * reversed flips only the left and right comparisons. The two Rect fields are reused on every
 * call, so one instance should not run compares on several threads at once.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

// Comparator for sorting ViewBoundsProvider instances according to their on-screen bounds.
public final class ViewBoundsComparator implements Comparator {

    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final boolean reversed;
    public final LayoutDelegate helper;

    public ViewBoundsComparator(boolean reversed, LayoutDelegate helper) {
        this.reversed = reversed;
        this.helper = helper;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Throws NullPointerException on every compare when helper is null.
        helper.getClass();

        ViewBoundsProvider provider1 = (ViewBoundsProvider) o1;
        Rect boundsA = this.firstRect;
        provider1.getBounds(boundsA);

        ViewBoundsProvider provider2 = (ViewBoundsProvider) o2;
        Rect boundsB = this.secondRect;
        provider2.getBounds(boundsB);

        if (boundsA.top < boundsB.top)
            return -1;

        if (boundsA.top > boundsB.top)
            return 1;

        // Example with reversed set to true: when the tops are equal and the lefts are 10 and 20,
        // the result is 1, so the view further right sorts first.
        if (boundsA.left < boundsB.left)
            return this.reversed ? 1 : -1;
        else if (boundsA.left > boundsB.left)
            return this.reversed ? -1 : 1;

        if (boundsA.bottom < boundsB.bottom)
            return -1;
        else if (boundsA.bottom > boundsB.bottom)
            return 1;

        if (boundsA.right < boundsB.right)
            return this.reversed ? 1 : -1;

        return boundsA.right > boundsB.right
                ? (this.reversed ? -1 : 1) : 0;
    }
}
