/*
 * Lays the window out edge to edge, colours the status and navigation bars with each scheme's dark
 * or light value, then sets the bar icon style through a controller chosen by API level. For each
 * bar, a true flag picks the dark colour and turns off light-style icons.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemBarStyler2 implements WindowStyleApplier {
    @Override
    public void applyWindowStyle(ColorScheme colorScheme, ColorScheme colorScheme2, Window window, View view, boolean z, boolean z2) {
        CloseableHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(z ? colorScheme.dark : colorScheme.light);
        window.setNavigationBarColor(z2 ? colorScheme2.dark : colorScheme2.light);
        DelegatingAdapter delegatingAdapter = new DelegatingAdapter(view);
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController systemBarsController;
        // From API 30 the window's own insets controller drives the icon style.
        if (sdkInt >= 30) {
            systemBarsController = new SystemBarsController(window.getInsetsController(), delegatingAdapter);
            systemBarsController.window = window;
        } else if (sdkInt >= 26) {
            systemBarsController = new SystemBarsControllerV26(window, delegatingAdapter);
        } else {
            systemBarsController = new SystemBarsController(window, delegatingAdapter);
        }
        systemBarsController.setLightStatusBar(!z);
        systemBarsController.setLightNavigationBar(!z2);
    }
}
