/*
 * Static wrappers for platform calls: zero animations for a login activity's open transition, and
 * a SurfaceView lifecycle that follows window attachment.
 */
package app.core;

import android.view.SurfaceView;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

public abstract class UiUtils {
    public static void disableTransition(LoginActivity loginActivity) {
        loginActivity.overrideActivityTransition(0, 0, 0);
    }

    public static void initSurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
