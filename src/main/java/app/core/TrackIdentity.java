/*
 * Value type naming a track by an attached data object plus group index, track index, sequence and
 * flags, where -1 marks an unset field. Two identities are equal only when every field matches,
 * and withData swaps the data while keeping the other fields.
 */
package app.core;

public final class TrackIdentity {
    public final Object data;
    public final int groupIndex;
    public final int trackIndex;
    public final long sequence;
    public final int flags;

    /**
     * The shorter constructors leave group and track at -1, so hasGroup returns false for them;
     * this one also leaves sequence and flags at -1.
     */
    public TrackIdentity(Object data) {
        this(-1L, data);
    }

    public TrackIdentity(long sequence, Object data) {
        this(data, -1, -1, sequence, -1);
    }

    public TrackIdentity(long sequence, int flags, Object data) {
        this(data, -1, -1, sequence, flags);
    }

    public TrackIdentity(Object data, int groupIndex, int trackIndex, long sequence, int flags) {
        this.data = data;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.sequence = sequence;
        this.flags = flags;
    }

    public final boolean hasGroup() {
        return groupIndex != -1;
    }

    public final TrackIdentity withData(Object newData) {
        // Returns the same instance when the data is equal. data must be non-null here and in
        // equals and hashCode, since all three call methods on it.
        if (data.equals(newData)) return this;
        return new TrackIdentity(newData, groupIndex, trackIndex, sequence, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TrackIdentity)) return false;
        TrackIdentity other = (TrackIdentity) obj;
        return data.equals(other.data) && groupIndex == other.groupIndex
                && trackIndex == other.trackIndex && sequence == other.sequence
                && flags == other.flags;
    }

    @Override
    public final int hashCode() {
        int result = 17 * 31 + data.hashCode();
        result = result * 31 + groupIndex;
        result = result * 31 + trackIndex;
        // Only the low 32 bits of sequence are hashed, so identities whose sequences differ only
        // in the high bits share a hash yet stay unequal.
        result = result * 31 + (int) sequence;
        return result * 31 + flags;
    }
}
