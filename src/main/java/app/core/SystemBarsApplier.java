package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Applies edge-to-edge window styling. The decor stops fitting system windows, the bar colours are
 * set from the two schemes, and a controller suited to the API level picks dark or light
 * status-bar icons.
 */
public final class SystemBarsApplier implements WindowStyleApplier {
    @Override
    public void applyWindowStyle(ColorScheme statusBarScheme, ColorScheme navigationBarScheme, Window window,
                                 View viewAttachedToWindow, boolean statusBarsTransparent,
                                 boolean navigationBarsTransparent) {
        WindowDecorHelper.setDecorFitsSystemWindows(window, false);
        // A transparent status bar takes the scheme's dark scrim, any other takes the light scrim.
        // The navigation bar always takes the dark scrim.
        window.setStatusBarColor(statusBarsTransparent
                ? statusBarScheme.darkScrim : statusBarScheme.lightScrim);
        window.setNavigationBarColor(navigationBarScheme.darkScrim);

        DelegatingAdapter adapter = new DelegatingAdapter(viewAttachedToWindow);
        int sdk = Build.VERSION.SDK_INT;
        SystemBarsController compatController;
        // From API 30 the controller wraps the window's WindowInsetsController. The window is
        // assigned too, so the decor view's light flags are updated alongside it.
        if (sdk >= 30) {
            compatController = new SystemBarsController(window.getInsetsController(), adapter);
            compatController.window = window;
        } else if (sdk >= 26) {
            compatController = new SystemBarsControllerApi26(window, adapter);
        } else {
            compatController = new SystemBarsController(window, adapter);
        }
        // Light status icons are requested only when the status bar is not transparent.
        compatController.setLightStatusBar(!statusBarsTransparent);
    }
}
