/*
 * Builds, for one track group, a list with one TrackCandidate per track; all candidates share the
 * loader options, the parallel flag and one new SpatialAudioFilter made from the factory.
 */
package app.core;

import java.util.Arrays;

public final class MediaChunkBuilder implements ChunkFactory {
    public final TrackSelectionHost factory;
    public final Options loader;
    public final int[] trackIndices;
    public final boolean parallel;

    public MediaChunkBuilder(TrackSelectionHost factory, Options options, boolean parallel, int[] trackIndices) {
        this.factory = factory;
        this.loader = options;
        this.parallel = parallel;
        this.trackIndices = trackIndices;
    }

    @Override
    public final FixedList buildChunks(int groupIndex, FormatGroup trackGroup, int[] trackIndices) {
        TrackSelectionHost factory = this.factory;
        factory.getClass();
        SpatialAudioFilter selectionOverrides = new SpatialAudioFilter(factory);
        // The field array is indexed by group and gives the track type, while the parameter of the
        // same name is indexed per track and gives that track's value.
        int trackType = this.trackIndices[groupIndex];
        IndexedListIterator emptyIterator = ArrayBackedList.EMPTY_ITERATOR;
        ViewFinder.checkNonnegative(4, "initialCapacity");
        Object[] elements = new Object[4];
        int count = 0;
        for (int i = 0; i < trackGroup.length; i++) {
            TrackCandidate candidate = new TrackCandidate(groupIndex, trackGroup, i, loader, trackIndices[i], parallel, selectionOverrides, trackType);
            int newSize = count + 1;
            // grow the backing array when it is full
            if (elements.length < newSize) {
                int newCapacity = ArrayUtils2.expandedCapacity(elements.length, newSize);
                elements = Arrays.copyOf(elements, newCapacity);
            } else if (false) {
                elements = (Object[]) elements.clone();
            }
            elements[count] = candidate;
            count = newSize;
        }
        // An empty group returns a list of size 0.
        return ArrayBackedList.fromArray(count, elements);
    }
}
