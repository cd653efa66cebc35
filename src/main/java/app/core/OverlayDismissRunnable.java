/*
 * Dismisses an introductory overlay that is showing: it removes the overlay from the activity's
 * decor view, calls its dismissed listener if one is set, and then resets the overlay. The overlay
 * is read from the host's featureState field. The mode field picks a switch branch, but both
 * branches run the same steps, so every mode value gives the same result.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

public final class OverlayDismissRunnable implements Runnable {

    public final int mode;

    public final FeatureHighlightCallback host;

    public final Activity activity;

    public OverlayDismissRunnable(FeatureHighlightCallback introductoryOverlay, Activity activity, int mode) {
        this.mode = mode;
        this.host = introductoryOverlay;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final IntroductoryOverlayView overlay = this.host.featureState;
                // If the overlay is not showing, run does nothing.
                if (overlay.showing) {
                    ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                    decorView.removeView(overlay);
                    // The listener runs after the view has left the decor view and before reset is
                    // called.
                    IntroductoryOverlay.OnOverlayDismissedListener listener = overlay.dismissedListener;
                    if (listener != null) {
                        listener.onOverlayDismissed();
                    }
                    overlay.reset();
                    break;
                }
                break;
            }

            default: {
                // Covers every mode other than 0 with the same steps as case 0.
                final IntroductoryOverlayView overlay = this.host.featureState;
                if (overlay.showing) {
                    ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                    decorView.removeView(overlay);
                    IntroductoryOverlay.OnOverlayDismissedListener listener = overlay.dismissedListener;
                    if (listener != null) {
                        listener.onOverlayDismissed();
                    }
                    overlay.reset();
                    break;
                }
                break;
            }
        }
    }
}
