/*
 * A sample stream for one track of a ChunkSource, reading from its own SampleQueue. Reads and
 * skips stop while the owner has a pending reset. When a chunk index exists, they are capped at
 * the first sample index that index gives for track + 1. The first read or non-empty skip reports
 * the track's format downstream once.
 */
package app.core;

public final class TrackSampleStream implements SampleStream {
    public final ChunkSource owner;
    public final ChunkSource mediaPeriod;
    public final SampleQueue queue;
    public final int track;
    public boolean notifiedDownstream;

    public TrackSampleStream(ChunkSource chunkSource, ChunkSource chunkSource2, SampleQueue sampleQueue, int i) {
        this.owner = chunkSource;
        this.mediaPeriod = chunkSource2;
        this.queue = sampleQueue;
        this.track = i;
    }

    @Override
    public final boolean isReady() {
        // A pending reset makes the stream not ready, whatever the queue holds.
        return !this.owner.isPendingReset() && this.queue.isReady(this.owner.loadingFinished);
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        if (!this.owner.isPendingReset()) {
            ChunkIndex chunkIndex = this.owner.chunkIndex;
            SampleQueue sampleQueue = this.queue;
            // A null chunk index means no cap. Otherwise reading continues only while the read
            // index is below the cap.
            if (chunkIndex == null || chunkIndex.getFirstSampleIndex(this.track + 1) > sampleQueue.getReadIndex()) {
                notifyDownstreamFormat();
                return sampleQueue.read(formatHolder, decoderInputBuffer, i, this.owner.loadingFinished);
            }
        }
        // -3 is returned during a pending reset, or once the read index has reached the cap.
        return -3;
    }

    @Override
    public final int skipData(long j) {
        if (this.owner.isPendingReset()) {
            return 0;
        }
        boolean z = this.owner.loadingFinished;
        SampleQueue sampleQueue = this.queue;
        int skipCount = sampleQueue.getSkipCount(j, z);
        ChunkIndex chunkIndex = this.owner.chunkIndex;
        int i = skipCount;
        if (chunkIndex != null) {
            // Example: with 10 skippable samples, a cap of 50 and read index 45, only 5 are
            // skipped.
            i = Math.min(skipCount, chunkIndex.getFirstSampleIndex(this.track + 1) - sampleQueue.getReadIndex());
        }
        sampleQueue.skip(i);
        // An empty skip reports nothing, so the format event waits for samples that actually move.
        if (i > 0) {
            notifyDownstreamFormat();
        }
        return i;
    }

    public final void notifyDownstreamFormat() {
        // The flag limits the format event to the first call. The event carries this track's type
        // and format and the owner's positionUs.
        if (!this.notifiedDownstream) {
            ChunkSource chunkSource = this.owner;
            int[] iArr = chunkSource.trackTypes;
            int i = this.track;
            int i2 = iArr[i];
            AudioFormat audioFormat = chunkSource.formats[i];
            long j = chunkSource.positionUs;
            EventDispatcher eventDispatcher = chunkSource.eventDispatcher;
            eventDispatcher.downstreamFormatChanged(i2, audioFormat, 0, null, j);
            this.notifiedDownstream = true;
        }
    }
}
