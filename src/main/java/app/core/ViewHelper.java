/*
 * Static pass-throughs to View's clip-bounds getter and setter and its in-layout check, each
 * delegating straight to the given view.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

public abstract class ViewHelper {
    public static void setClipBounds(View view, Rect rect) {
        view.setClipBounds(rect);
    }

    public static Rect getClipBounds(View view) {
        return view.getClipBounds();
    }

    public static boolean isInLayout(View view) {
        return view.isInLayout();
    }
}
