/*
 * Keeps timed subtitle cue batches in a list sorted by start time and answers playback-time
 * queries against it. addCue inserts each batch in order, and getCuesAt collects the batches
 * active at a time, sorts them with cueOrder and merges their cues. getNextEventTime and
 * getPreviousEventTime find the nearest start or end boundary after or before a time, and
 * removeCuesBefore drops batches that have already ended. The queries rely on the start-time order
 * that addCue keeps, because they stop scanning at the first batch that starts after the query
 * time.
 */
package app.core;

import androidx.media3.common.C;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;

public final class CueTimeline implements CueSource {
    /**
     * Sort order for batches returned together by getCuesAt: the first key ascending, with ties
     * broken by the second key descending.
     */
    public static final CueOrdering cueOrder =
        new CueOrdering(
            new OrderingKey(new KeyExtractor(23), NaturalOrder.ASCENDING),
            new OrderingKey(new KeyExtractor(24), NaturalOrder.DESCENDING));

    /**
     * Holds CuesWithTiming entries sorted by startTimeUs ascending; batches with equal starts stay
     * in insertion order.
     */
    public final ArrayList cues = new ArrayList<>();

    public CueTimeline() {}

    @Override
    public final boolean addCue(CuesWithTiming cue, long timeUs) {
        Assertions.checkArgument(cue.startTimeUs != C.TIME_UNSET);
        Assertions.checkArgument(cue.durationUs != C.TIME_UNSET);
        boolean isUsed = cue.startTimeUs <= timeUs && timeUs < cue.endTimeUs;

        for (int i = cues.size() - 1; i >= 0; i--) {
            if (cue.startTimeUs >= ((CuesWithTiming) cues.get(i)).startTimeUs) {
                cues.add(i + 1, cue);
                return isUsed;
            }
        }

        // Reached only when the list is empty or the new batch starts before every stored batch.
        cues.add(0, cue);
        return isUsed;
    }

    @Override
    public final void clear() {
        cues.clear();
    }

    @Override
    public final CueGroup getCuesAt(long timeUs) {
        // No batch can be active when nothing is stored or the time precedes the earliest start,
        // so the scan is skipped.
        if (cues.isEmpty()
                || timeUs < ((CuesWithTiming) cues.get(0)).startTimeUs) {
            return ImmutableList.EMPTY;
        }

        ArrayList matchingCues = new ArrayList<>();

        for (int i = 0; i < cues.size(); i++) {
            CuesWithTiming cue = (CuesWithTiming) cues.get(i);
            if (timeUs >= cue.startTimeUs && timeUs < cue.endTimeUs) {
                matchingCues.add(cue);
            }
            // Because the list is sorted by start, no later batch can be active once one starts
            // after timeUs.
            if (timeUs < cue.startTimeUs) {
                break;
            }
        }

        // Sorting happens before flattening, so it decides the order of cues in the returned
        // group.
        ImmutableList sortedCues = CueGroup.sortedCopyOf(
            cueOrder, matchingCues);
        CueGroupBuilder builder = new CueGroupBuilder();

        for (int i = 0; i < sortedCues.size; i++) {
            builder.addAll(((CuesWithTiming) sortedCues.get(i)).cues);
        }

        return builder.build();
    }

    @Override
    public final long getNextEventTime(long timeUs) {
        long nextEventTime = C.TIME_UNSET;

        for (int i = 0; i < cues.size(); i++) {
            long startUs = ((CuesWithTiming) cues.get(i)).startTimeUs;
            long endUs = ((CuesWithTiming) cues.get(i)).endTimeUs;

            if (timeUs >= startUs) {
                if (timeUs < endUs) {
                    nextEventTime =
                            nextEventTime == C.TIME_UNSET
                                    ? endUs
                                    : Math.min(nextEventTime, endUs);
                }
            } else {
                nextEventTime =
                        nextEventTime == C.TIME_UNSET
                                ? startUs
                                : Math.min(nextEventTime, startUs);
                break;
            }
        }

        return nextEventTime != C.TIME_UNSET ? nextEventTime : Long.MIN_VALUE;
    }

    @Override
    public final long getPreviousEventTime(long timeUs) {
        if (!cues.isEmpty()
                && timeUs >= ((CuesWithTiming) cues.get(0)).startTimeUs) {
            long previousEventTime = ((CuesWithTiming) cues.get(0)).startTimeUs;

            for (int i = 0; i < cues.size(); i++) {
                long startUs = ((CuesWithTiming) cues.get(i)).startTimeUs;
                long endUs = ((CuesWithTiming) cues.get(i)).endTimeUs;

                if (endUs <= timeUs) {
                    previousEventTime = Math.max(previousEventTime, endUs);
                } else {
                    if (startUs > timeUs) {
                        break;
                    }
                    previousEventTime = Math.max(previousEventTime, startUs);
                }
            }

            return previousEventTime;
        } else {
            return C.TIME_UNSET;
        }
    }

    @Override
    public final void removeCuesBefore(long timeUs) {
        int i = 0;
        while (i < cues.size()) {
            long startUs = ((CuesWithTiming) cues.get(i)).startTimeUs;

            if (timeUs > startUs
                    && timeUs > ((CuesWithTiming) cues.get(i)).endTimeUs) {
                cues.remove(i);
                i--;
            } else if (timeUs < startUs) {
                break;
            }
            i++;
        }
    }
}
