/*
 * Immutable holder of five numeric values, with equality, hashing and a string form that use all
 * five.
 */
package app.core;

public final class EpisodeProgress {
    public final int season, episode, percent;
    public final long positionMs, timestamp;
    public EpisodeProgress(int season, int episode, int percent, long positionMs, long timestamp) {
        this.season = season; this.episode = episode; this.percent = percent;
        this.positionMs = positionMs; this.timestamp = timestamp;
    }
    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpisodeProgress)) return false;
        EpisodeProgress other = (EpisodeProgress) obj;
        if (season != other.season) return false;
        if (episode != other.episode) return false;
        if (percent != other.percent) return false;
        if (positionMs != other.positionMs) return false;
        if (timestamp != other.timestamp) return false;
        return true;
    }
    @Override public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, so objects that are equal
        // always produce equal hashes.
        int result = Integer.hashCode(season);
        result = 31 * result + Integer.hashCode(episode);
        result = 31 * result + Integer.hashCode(percent);
        result = 31 * result + Long.hashCode(positionMs);
        result = 31 * result + Long.hashCode(timestamp);
        return result;
    }
    @Override public String toString() {
        return "EpisodeProgress(season=" + season + ", episode=" + episode + ", percent=" + percent + ", positionMs=" + positionMs + ", timestamp=" + timestamp + ")";
    }
}
