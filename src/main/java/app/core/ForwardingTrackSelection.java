/*
 * Wraps a TrackSelection and pairs it with a separately supplied TrackGroup. Every TrackSelection
 * call goes straight to the wrapped selection, except getTrackGroup, which returns the stored
 * group. equals and hashCode combine both the wrapped selection and the group, so two wrappers
 * around the same selection but with different groups are distinct.
 */
package app.core;

import java.util.List;

public final class ForwardingTrackSelection implements TrackSelection {
    /**
     * The wrapper keeps no selection state of its own; every query and playback event except
     * getTrackGroup is handled by this object.
     */
    public final TrackSelection selection;
    /**
     * Returned by getTrackGroup in place of the wrapped selection's own group; the constructor
     * does not check that they match, and indexes from getIndexInTrackGroup come from the wrapped
     * selection unchanged.
     */
    public final TrackGroup trackGroup;

    public ForwardingTrackSelection(TrackSelection trackSelection, TrackGroup trackGroup) {
        this.selection = trackSelection;
        this.trackGroup = trackGroup;
    }

    public final void disable() {
        this.selection.disable();
    }

    public final void enable() {
        this.selection.enable();
    }

    /**
     * Only another ForwardingTrackSelection can be equal, so this returns false for a bare
     * TrackSelection, even the very one being wrapped.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardingTrackSelection)) {
            return false;
        }
        ForwardingTrackSelection forwardingTrackSelection = (ForwardingTrackSelection) obj;
        return this.selection.equals(forwardingTrackSelection.selection) && this.trackGroup.equals(forwardingTrackSelection.trackGroup);
    }

    public final int evaluateQueueSize(long j, List list) {
        return this.selection.evaluateQueueSize(j, list);
    }

    public final boolean excludeTrack(int i, long j) {
        return this.selection.excludeTrack(i, j);
    }

    public final AudioFormat getFormat(int i) {
        return this.selection.getFormat(i);
    }

    public final int getIndexInTrackGroup(int i) {
        return this.selection.getIndexInTrackGroup(i);
    }

    public final AudioFormat getSelectedFormat() {
        return this.selection.getSelectedFormat();
    }

    public final int getSelectedIndex() {
        return this.selection.getSelectedIndex();
    }

    public final int getSelectedIndexInTrackGroup() {
        return this.selection.getSelectedIndexInTrackGroup();
    }

    public final Object getSelectionData() {
        return this.selection.getSelectionData();
    }

    public final int getSelectionReason() {
        return this.selection.getSelectionReason();
    }

    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    /**
     * Computed as selection.hashCode() + (trackGroup.hashCode() + 527) * 31, where 527 is 17 * 31;
     * hashes 1 and 2 give 1 + 529 * 31 = 16400. It uses the same two fields that equals compares,
     * so equal wrappers hash equally.
     */
    public final int hashCode() {
        return this.selection.hashCode() + ((this.trackGroup.hashCode() + 527) * 31);
    }

    public final int indexOf(AudioFormat audioFormat) {
        return this.selection.indexOf(audioFormat);
    }

    public final int indexOf(int i) {
        return this.selection.indexOf(i);
    }

    public final boolean isTrackExcluded(int i, long j) {
        return this.selection.isTrackExcluded(i, j);
    }

    public final int length() {
        return this.selection.length();
    }

    public final void onDiscontinuity() {
        this.selection.onDiscontinuity();
    }

    public final void onPlayWhenReadyChanged(boolean z) {
        this.selection.onPlayWhenReadyChanged(z);
    }

    public final void onPlaybackSpeed(float f) {
        this.selection.onPlaybackSpeed(f);
    }

    public final void onRebuffer() {
        this.selection.onRebuffer();
    }

    public final boolean shouldCancelChunkLoad(long j, Chunk chunk, List list) {
        return this.selection.shouldCancelChunkLoad(j, chunk, list);
    }

    /**
     * The three times, the queue list and the chunk iterators are passed on unchanged; the wrapper
     * does no time or index translation.
     */
    public final void updateSelectedTrack(long j, long j2, long j3, List list, MediaChunkIterator[] mediaChunkIteratorArr) {
        this.selection.updateSelectedTrack(j, j2, j3, list, mediaChunkIteratorArr);
    }
}
