/*
 * A value wrapper over FlagBits with bit-index queries. Equality and hashing defer to the wrapped
 * bits, so two wrappers over equal bits are interchangeable as map keys.
 */
package app.core;

public final class EventFlags {

    public final FlagBits bits;

    public EventFlags(FlagBits bits) {
        this.bits = bits;
    }

    /**
     * Returns true on the first listed index that is set. With no arguments it returns false.
     */
    public boolean containsAny(int... flags) {
        for (int flag : flags) {
            if (bits.flags.get(flag)) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventFlags)) {
            return false;
        }
        EventFlags other = (EventFlags) obj;
        return bits.equals(other.bits);
    }

    @Override
    public int hashCode() {
        return bits.hashCode();
    }
}
