/*
 * A block of SemaphoreConfig.SEGMENT_SIZE atomic cells, chained to a previous segment and
 * identified by an id through SegmentBase.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
        this.cells = new AtomicReferenceArray<>(SemaphoreConfig.SEGMENT_SIZE);
    }

    @Override // app.core.SegmentBase
    public final int cellCount() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override // app.core.SegmentBase
    public final void clearCell(int i) {
        this.cells.set(i, SemaphoreConfig.CLEANED);
        // incrementAndGet returns each count once, so only the call that cleans the last cell
        // reaches the size exactly and removes the segment, and it does so once.
        if (SegmentBase.cleanedCountUpdater.incrementAndGet(this) == SemaphoreConfig.SEGMENT_SIZE) {
            removeSegment();
        }
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
