/*
 * Adds one track's duration and count deltas into a StatsAccumulator's per-key running totals when
 * invoked with that accumulator as the consumer.
 */
package app.core;

import java.util.HashMap;

import app.core.m91;

public final class CountAccumulator implements ConsumerCallback {
    public final TrackKey key;
    public final long durationDelta;
    public final int countDelta;

    public CountAccumulator(TrackKey key, int countDelta, long durationDelta, long startTimeUs) {
        this.key = key;
        this.countDelta = countDelta;
        this.durationDelta = durationDelta;
    }

    @Override
    public final void invoke(Object consumer) {
        StatsAccumulator stats = (StatsAccumulator) consumer;
        TrackIdentity id = key.identity;
        // A key with no identity adds nothing, because no statistics key can be resolved for it.
        if (id != null) {
            m91 tl = key.timeline;
            // Both maps share this resolved key, so the duration and count for one track stay
            // paired.
            String statKey = stats.keyResolver.resolve(tl, id);
            HashMap durationTotals = stats.durationTotals;
            Long existingDuration = (Long) durationTotals.get(statKey);
            HashMap countTotals = stats.countTotals;
            Long existingCount = (Long) countTotals.get(statKey);
            // A missing entry counts as 0, so the first delta for a key becomes its total: adding
            // 500 to an absent key stores 500.
            durationTotals.put(statKey, (existingDuration == null ? 0L : existingDuration.longValue()) + durationDelta);
            countTotals.put(statKey, (existingCount != null ? existingCount.longValue() : 0L) + countDelta);
        }
    }
}
