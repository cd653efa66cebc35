/*
 * Passes the fit flag to the window, where false lets content draw behind the system bars.
 */
package app.core;

import android.view.Window;

public abstract class WindowInsetsHelper {
    public static void setFitsSystemWindows(Window window, boolean z) {
        window.setDecorFitsSystemWindows(z);
    }
}
