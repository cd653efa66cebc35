/*
 * Wraps a child media source and clips its timeline to a window given by startUs and endUs. Each
 * time the child reports a new timeline, updateClipping works out the window bounds, pushes them
 * into every ClippedPeriod handed out so far, and publishes a ClippingTimeline built over the
 * child timeline. If that construction throws IllegalClippingException, the error is stored and
 * copied onto each period instead, and maybeThrowSourceInfoRefreshError rethrows it later. Periods
 * stay in childPeriods from createPeriod until releasePeriod. releaseSourceInternal clears both
 * the stored error and the timeline.
 */
package app.core;

import java.util.ArrayList;

public final class ClippingMediaSource extends WrappingMediaSource {
    public final boolean allowDynamicClippingUpdates;
    public final ArrayList<ClippedPeriod> childPeriods;
    public ClippingTimeline clippingTimeline;
    public IllegalClippingException clippingError;
    public final long endUs;
    public final boolean enableInitialDiscontinuity;
    public final boolean relativeToDefaultPosition;
    public final long startUs;
    public long windowEndUs;
    public long windowStartUs;
    public final Window2 window;

    public ClippingMediaSource(MediaSource mediaSource, long j, long j2, boolean enableInitialDiscontinuity, boolean allowDynamicClippingUpdates, boolean relativeToDefaultPosition) {
        super(mediaSource);
        // Only the start must be non-negative. An endUs of Long.MIN_VALUE is not treated as a
        // position below; it carries through as Long.MIN_VALUE into windowEndUs and the timeline
        // end.
        Assertions.checkArgument(j >= 0);
        this.startUs = j;
        this.endUs = j2;
        this.enableInitialDiscontinuity = enableInitialDiscontinuity;
        this.allowDynamicClippingUpdates = allowDynamicClippingUpdates;
        this.relativeToDefaultPosition = relativeToDefaultPosition;
        this.childPeriods = new ArrayList<>();
        this.window = new Window2();
    }

    public final void updateClipping(Timeline timeline) {
        long j;
        long j3;
        timeline.getWindow(0, window);
        long j2 = window.positionInFirstPeriodUs;
        // Bounds are recomputed when there is no timeline yet, when no periods are live, or when
        // dynamic updates are allowed; otherwise live periods keep their window. Example with
        // relativeToDefaultPosition: startUs 1000000, endUs 5000000, defaultPositionUs 2000000 and
        // positionInFirstPeriodUs 500000 give j3 = 3000000 and j4 = 7000000, so windowStartUs is
        // 3500000 and windowEndUs is 7500000.
        if (clippingTimeline == null || childPeriods.isEmpty() || allowDynamicClippingUpdates) {
            j3 = startUs;
            long j4 = endUs;
            if (relativeToDefaultPosition) {
                long j5 = window.defaultPositionUs;
                j3 += j5;
                j4 += j5;
            }
            windowStartUs = j2 + j3;
            windowEndUs = endUs != Long.MIN_VALUE ? j2 + j4 : Long.MIN_VALUE;
            int size = childPeriods.size();
            for (int i = 0; i < size; i++) {
                childPeriods.get(i).startUs = windowStartUs;
                childPeriods.get(i).endUs = windowEndUs;
            }
            j = j4;
        } else {
            // Keep the existing clipping window relative to the new timeline.
            j3 = windowStartUs - j2;
            j = endUs != Long.MIN_VALUE ? windowEndUs - j2 : Long.MIN_VALUE;
        }
        try {
            // The timeline gets offsets relative to the window, while the periods above got
            // absolute period positions that include j2.
            ClippingTimeline clippingTimeline = new ClippingTimeline(timeline, j3, j);
            this.clippingTimeline = clippingTimeline;
            refreshSourceInfo(clippingTimeline);
        } catch (IllegalClippingException e) {
            this.clippingError = e;
            for (int i2 = 0; i2 < this.childPeriods.size(); i2++) {
                this.childPeriods.get(i2).clippingError = this.clippingError;
            }
        }
    }

    @Override
    public final void onChildSourceInfoRefreshed(Timeline timeline) {
        // Once an error is recorded, further child timelines are ignored until
        // releaseSourceInternal clears it.
        if (this.clippingError != null) {
            return;
        }
        updateClipping(timeline);
    }

    @Override
    public final MediaPeriod createPeriod(TrackIdentity trackIdentity, MediaSourceId mediaSourceId, long j) {
        // A new period takes the current window bounds. Before the first updateClipping these
        // fields still hold their default of 0.
        ClippedPeriod clippedPeriod = new ClippedPeriod(this.mediaSource.createPeriod(trackIdentity, mediaSourceId, j), this.enableInitialDiscontinuity, this.windowStartUs, this.windowEndUs);
        this.childPeriods.add(clippedPeriod);
        return clippedPeriod;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            IllegalClippingException illegalClippingException = this.clippingError;
            if (illegalClippingException != null) {
                throw illegalClippingException;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable throwable) {
            // Rethrows the stored exception, or any failure from the parent, unchanged and without
            // wrapping it, even though the method declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // The period must be one this source created and has not yet released, or checkState
        // fails.
        Assertions.checkState(this.childPeriods.remove(mediaPeriod));
        this.mediaSource.releasePeriod(((ClippedPeriod) mediaPeriod).mediaPeriod);
        // With dynamic updates off, the window stays frozen while periods are live. When the last
        // one goes, the window is recomputed from the child timeline kept inside the clipping
        // timeline.
        if (this.childPeriods.isEmpty() && !this.allowDynamicClippingUpdates) {
            updateClipping(this.clippingTimeline.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
