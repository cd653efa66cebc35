/*
 * Static entry point that hands a SurfaceView to UiUtils.initSurfaceLifecycle.
 */
package app.core;

import android.view.SurfaceView;

public abstract class SurfaceViewHelper {
    public static void setupSurface(SurfaceView surfaceView) {
        UiUtils.initSurfaceLifecycle(surfaceView);
    }
}
