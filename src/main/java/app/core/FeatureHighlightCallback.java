/*
 * Reacts to the two zzg callbacks for an introductory overlay, but only while
 * featureState.isShowing is true. It then passes the activity to zzbf.zza and hands the zzh a new
 * OverlayDismissRunnable. zza sends it through zzh with selector 1, and zzb sends it through zzg
 * with selector 0.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.cast.framework.internal.featurehighlight.zzg;
import com.google.android.gms.cast.framework.internal.featurehighlight.zzh;
import com.google.android.gms.cast.framework.zzbf;

public final class FeatureHighlightCallback implements zzg {
    public final IntroductoryOverlayView featureState;
    public final Activity activity;
    /**
     * Receives the runnables built in zza and zzb.
     */
    public final zzh callbacks;

    public FeatureHighlightCallback(IntroductoryOverlayView introductoryOverlayView, Activity activity, zzh highlight) {
        this.featureState = introductoryOverlayView;
        this.activity = activity;
        this.callbacks = highlight;
    }

    @Override
    public final void zza() {
        if (!this.featureState.isShowing) {
            return;
        }
        Activity activity = this.activity;
        zzbf.zza(activity);
        this.callbacks.zzh(new OverlayDismissRunnable(this, activity, 1));
    }

    @Override
    public final void zzb() {
        if (!this.featureState.isShowing) {
            return;
        }
        Activity activity = this.activity;
        zzbf.zza(activity);
        this.callbacks.zzg(new OverlayDismissRunnable(this, activity, 0));
    }
}
