/*
 * Immutable record of a movie's saved playback position, duration and timestamp. It has
 * field-by-field equality, a matching hash, and a string form listing every field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressEntry {
    public final String movieId;
    public final long positionMs;
    public final long durationMs;
    public final long timestamp;

    public ProgressEntry(String movieId, long positionMs, long durationMs, long timestamp) {
        this.movieId = movieId;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProgressEntry)) return false;
        ProgressEntry progressEntry = (ProgressEntry) obj;
        // movieId is compared null-safely through Intrinsics, and the three longs are compared
        // with ==.
        return Intrinsics.areEqual(this.movieId, progressEntry.movieId) &&
              this.positionMs == progressEntry.positionMs &&
              this.durationMs == progressEntry.durationMs &&
              this.timestamp == progressEntry.timestamp;
    }

    @Override
    public final int hashCode() {
        // Computes ((movieId*31 + position)*31 + duration)*31 + timestamp from each field's hash;
        // for example, with all three longs 0 the result is movieId.hashCode() * 29791.
        return Long.hashCode(this.timestamp) + ((Long.hashCode(this.durationMs) +
               ((Long.hashCode(this.positionMs) + (this.movieId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The timestamp and the closing parenthesis are passed to JsonUtils.appendField, which
        // finishes the string.
        return JsonUtils.appendField(new StringBuilder("ProgressEntry(movieId=").append(this.movieId)
                .append(", positionMs=").append(this.positionMs).append(", durationMs=").append(this.durationMs)
                .append(", timestamp="), this.timestamp, ")");
    }
}
