/*
 * Holds the device API level, read once when the class loads.
 */
package app.core;

import android.os.Build;

public final class Util2 {

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
