/*
 * Presents a frame sequence as an Iterable; each iterator call makes a new FrameIterator over the
 * same sequence.
 */
package app.core;

import java.util.Iterator;

public final class FrameIterable implements Iterable {
    public final FrameSequence source;

    public FrameIterable(FrameSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        FrameSequence sequence = this.source;
        return new FrameIterator(sequence);
    }
}
