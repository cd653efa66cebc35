package app.core;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Most recent first, by the entries' timestamps: kind 1 compares ProgressEntry (film progress),
 * kind 2 pairs of series id and its latest EpisodeProgress.
 */
public final class RecencyComparator implements Comparator<Object> {
    public final int kind;

    public RecencyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(timestamp(second), timestamp(first));
    }

    private long timestamp(Object entry) {
        if (kind == 1) {
            return ((ProgressEntry) entry).timestamp;
        }
        return ((EpisodeProgress) ((Pair) entry).getSecond()).timestamp;
    }
}
