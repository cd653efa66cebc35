/*
 * Base class for an animation track. It holds a type code, an optional interpolator, a duration
 * and a progress value that callers set; getInterpolatedProgress passes progress through the
 * interpolator, or returns it raw when there is none.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationTrack {

    public final int type;

    public final Interpolator interpolator;

    public final long duration;

    /**
     * Raw progress, stored exactly as given with no clamping.
     */
    public float progress;

    public AnimationTrack(int i, Interpolator interpolator, long j) {
        this.type = i;
        this.interpolator = interpolator;
        this.duration = j;
    }

    public int getType() {
        return this.type;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setProgress(float f) {
        this.progress = f;
    }

    public float getInterpolatedProgress() {
        TimeInterpolator interpolator = this.interpolator;
        if (interpolator != null) {
            return interpolator.getInterpolation(this.progress);
        }
        return this.progress;
    }
}
