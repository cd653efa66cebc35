/*
 * Chooses a Surface frame rate from measured frame timing and pushes it to the platform on API 30
 * and above. The constructor picks a display helper from the context. updateFrameRate turns the
 * JitterTracker's average frame duration into a target rate and keeps small changes out with a
 * threshold. updateSurfaceFrameRate then scales the target by playbackSpeed and calls setFrameRate
 * only when the value changes. The methods share targetFrameRate and appliedFrameRate, and each of
 * them does nothing until a surface is set.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

public final class FrameRateController {
    public float appliedFrameRate;
    public boolean frameRateSet;
    public int frameRateStrategy;
    public long frameIndexOffset;
    public float targetFrameRate;
    public long frameDuration;
    public long lastFrameIndex;
    public long lastFrameTime;
    public long lastUpdateTime;
    public long renderTime;
    public final CacheEntry frameTimer;
    public final FrameTimingSampler frameRateCompatibility;
    public final DisplayHelper surfaceHelper;
    public Surface surface;
    public long lastRenderTime;
    public float playbackSpeed;
    public float unsetFrameRate;

    /**
     * A null context leaves both surfaceHelper and frameRateCompatibility null.
     */
    public FrameRateController(Context context) {
        DisplayHelper displayHelper;
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.head = new JitterTracker();
        cacheEntry.tail = new JitterTracker();
        cacheEntry.timestamp = -9223372036854775807L;
        this.frameTimer = cacheEntry;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            // DisplayManager is only requested on API 17 and above; below that the code falls
            // straight to WindowManager.
            DisplayManager displayManager = (Util2.sdkInt >= 17)
                    ? (DisplayManager) applicationContext.getSystemService("display")
                    : null;
            displayHelper = displayManager != null ? new DisplayManagerHelper(displayManager) : null;
            // WindowManager is the fallback whenever no DisplayManager is obtained.
            if (displayHelper == null) {
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                displayHelper = windowManager != null ? new WindowManagerDisplayHelper(22, windowManager) : null;
            }
        } else {
            displayHelper = null;
        }

        this.surfaceHelper = displayHelper;
        // The shared sampler is used only when some display helper exists.
        this.frameRateCompatibility = displayHelper != null ? FrameTimingSampler.shared : null;
        this.renderTime = -9223372036854775807L;
        this.lastFrameTime = -9223372036854775807L;
        this.unsetFrameRate = -1.0f;
        this.playbackSpeed = 1.0f;
        this.frameRateStrategy = 0;
    }

    public final void updateSurfaceFrameRate(boolean z) {
        if (Util2.sdkInt < 30) {
            return;
        }
        Surface surface = this.surface;
        // A strategy of Integer.MIN_VALUE turns off every surface frame-rate call.
        if (surface == null || this.frameRateStrategy == Integer.MIN_VALUE) {
            return;
        }
        // Worked example: a target of 30 at playbackSpeed 2 gives 60. An unset target (-1) or a
        // frameRateSet of false gives 0.
        float f = (this.frameRateSet && this.targetFrameRate != -1.0f)
                ? this.playbackSpeed * this.targetFrameRate
                : 0.0f;
        // Passing true forces the call even when the rate is unchanged. Otherwise a repeat of the
        // same value is skipped.
        if (z || this.appliedFrameRate != f) {
            this.appliedFrameRate = f;
            SurfaceFrameRateApi.setFrameRate(surface, f);
        }
    }

    /**
     * Resets the surface to 0 under the same API, surface and strategy guards as
     * updateSurfaceFrameRate, skipping the call if 0 is already applied.
     */
    public final void clearSurfaceFrameRate() {
        if (Util2.sdkInt < 30) {
            return;
        }
        Surface surface = this.surface;
        if (surface == null || this.frameRateStrategy == Integer.MIN_VALUE) {
            return;
        }
        if (this.appliedFrameRate != 0.0f) {
            this.appliedFrameRate = 0.0f;
            SurfaceFrameRateApi.setFrameRate(surface, 0.0f);
        }
    }

    public final void updateFrameRate() {
        float f;
        if (Util2.sdkInt < 30 || this.surface == null) {
            return;
        }
        CacheEntry cacheEntry = this.frameTimer;
        boolean isStable = cacheEntry.head.isStable();
        if (isStable) {
            if (cacheEntry.head.isStable()) {
                JitterTracker tracker = cacheEntry.head;
                long j = tracker.goodCount;
                // The average frame duration in nanoseconds is turned into frames per second. For
                // example, a sum of 1,000,000,000 ns over 30 good frames averages 33,333,333 ns,
                // which gives about 30 fps.
                f = (float) (1.0E9d / ((j != 0 ? tracker.sum / j : 0L)));
            } else {
                f = -1.0f;
            }
        } else {
            f = this.unsetFrameRate;
        }
        float f2 = this.targetFrameRate;
        if (f == f2) {
            return;
        }
        if (f == -1.0f || f2 == -1.0f) {
            // Moving to the unset value (-1) waits until at least 30 frames have been counted.
            // Moving from unset to a measured rate is accepted at once.
            if (f == -1.0f && cacheEntry.count < 30) {
                return;
            }
        } else {
            // Stable timing over at least five seconds allows finer frame rate changes
            float f3 = cacheEntry.head.isStable()
                    && (cacheEntry.head.isStable() ? cacheEntry.head.sum : -9223372036854775807L) >= 5000000000L
                    ? 0.02f
                    : 1.0f;
            // Worked example: from a target of 30, a new rate of 29.97 differs by 0.03. It is
            // accepted only after five seconds of stable timing, where the threshold is 0.02.
            // Otherwise it needs a gap of at least 1.0.
            if (!(Math.abs(f - f2) >= f3)) {
                return;
            }
        }
        this.targetFrameRate = f;
        updateSurfaceFrameRate(false);
    }
}
