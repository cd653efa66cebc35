/*
 * Makes an activity's window draw edge to edge and sets system bar colours, with translucent white
 * and dark scrims for the second scheme.
 */
package app.core;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

public abstract class SystemBarStyler {
    public static final int translucentWhite = Color.argb(230, 255, 255, 255);
    public static final int translucentDark = Color.argb(128, 27, 27, 27);

    public static void applyStatusBarStyle(LatinChannelActivity latinChannelActivity) {
        ColorScheme colorScheme = new ColorScheme(0, 0);
        ColorScheme colorScheme2 = new ColorScheme(translucentWhite, translucentDark);
        View decorView = latinChannelActivity.getWindow().getDecorView();
        // Masking uiMode with 48 keeps the night-mode bits, and 32 means night mode is on. Both
        // flags are computed the same way.
        boolean z = (decorView.getResources().getConfiguration().uiMode & 48) == 32;
        boolean z2 = (decorView.getResources().getConfiguration().uiMode & 48) == 32;
        // Picks the newest EdgeToEdge variant the device supports: API 29 and above, then 26 and
        // above, otherwise the base one.
        int i = Build.VERSION.SDK_INT;
        (i >= 29 ? new EdgeToEdgeApi29() : i >= 26 ? new EdgeToEdgeApi26() : new EdgeToEdgeBase()).setUp(colorScheme, colorScheme2, latinChannelActivity.getWindow(), decorView, z, z2);
    }
}
