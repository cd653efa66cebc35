/*
 * Media period with no real media, lasting durationUs. It reports itself prepared at once, never
 * loads, and serves a SilenceAudioStream for each selected track. Requested positions pass through
 * Util2.constrainValue with bounds 0 and durationUs, and the resulting value is pushed into every
 * stream the period holds.
 */
package app.core;

import java.util.ArrayList;

public final class EmptyMediaPeriod implements MediaPeriod {
    /**
     * One track group array is built once and shared by all instances.
     */
    public static final TrackGroupArray EMPTY_TRACK_GROUPS = new TrackGroupArray(new TrackGroup("", PlaceholderId.FORMAT));
    public final long durationUs;
    /**
     * Holds the streams created by selectTracks so that seekToUs can reposition them.
     */
    public final ArrayList streams = new ArrayList();

    public EmptyMediaPeriod(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public void discardBuffer(long j, boolean z) {
    }

    @Override
    public long getAdjustedSeekPositionUs(long j, SeekParameters seekParameters) {
        return Util2.constrainValue(j, 0L, this.durationUs);
    }

    @Override
    public long getBufferedPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public long getNextLoadPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return EMPTY_TRACK_GROUPS;
    }

    @Override
    public boolean continueLoading(LoadInfo loadInfo) {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void maybeThrowPrepareError() {
    }

    @Override
    public void prepare(PeriodCallback periodCallback, long j) {
        // Readiness is reported synchronously, before prepare returns.
        periodCallback.onPrepared(this);
    }

    @Override
    public long readDiscontinuity() {
        // Returns one above Long.MIN_VALUE, a value distinct from the Long.MIN_VALUE returned by
        // the two position getters.
        return -9223372036854775807L;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
    }

    @Override
    public long seekToUs(long j) {
        long l3 = Util2.constrainValue(j, 0L, this.durationUs);
        // Every held stream moves to the same position that is returned.
        for (int i = 0; i < this.streams.size(); i++) {
            ((SilenceAudioStream) this.streams.get(i)).setPositionUs(l3);
        }
        return l3;
    }

    @Override
    public long selectTracks(TrackSelection[] trackSelections, boolean[] zArr, SampleStream[] sampleStreamArr, boolean[] zArr2, long j) {
        long l3 = Util2.constrainValue(j, 0L, this.durationUs);
        // The three arrays must be at least as long as trackSelections. An existing stream is
        // dropped when its selection is gone or its flag in zArr is false. Any slot that then has
        // a selection but no stream gets a new silence stream at the start position, and its flag
        // in zArr2 is set.
        for (int i = 0; i < trackSelections.length; i++) {
            SampleStream sampleStream = sampleStreamArr[i];
            if (sampleStream != null && (trackSelections[i] == null || !zArr[i])) {
                this.streams.remove(sampleStream);
                sampleStreamArr[i] = null;
            }
            if (sampleStreamArr[i] == null && trackSelections[i] != null) {
                SilenceAudioStream silenceAudioStream = new SilenceAudioStream(this.durationUs);
                silenceAudioStream.setPositionUs(l3);
                this.streams.add(silenceAudioStream);
                sampleStreamArr[i] = silenceAudioStream;
                zArr2[i] = true;
            }
        }
        return l3;
    }
}
