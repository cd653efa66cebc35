/*
 * Static forwarders to ListView list scrolling. The int is a direction for the check and a pixel
 * distance for the scroll.
 */
package app.core;

import android.widget.ListView;

public abstract class ListViewScroller {
    public static boolean canScrollBy(final ListView listView, final int n) {
        return listView.canScrollList(n);
    }

    public static void scrollBy(final ListView listView, final int n) {
        listView.scrollListBy(n);
    }
}
