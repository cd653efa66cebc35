/*
 * Joins several child timelines into one, numbering windows and periods one after another across
 * the children. The constructor records, for each child, how many windows and periods come before
 * it. A global index is mapped to a child by searching those offset arrays, and to a local index
 * by subtracting that child's offset. Period uids become pairs of the child's uid and the child's
 * own period uid, and uidToIndex maps the first half back to the child. Navigation walks the
 * children either in natural order or in the order held by the shuffle order, skipping empty
 * children.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConcatenatedTimeline extends Timeline {
    public static final int FIRST_INDEX;
    public final ShuffleOrder shuffleOrder;
    public final int totalPeriodCount;
    /**
     * Number of children, taken from the shuffle order's length rather than from the timelines
     * array; natural-order navigation treats it as one past the last child index.
     */
    public final int windowCount;
    public final Timeline[] timelines;
    /**
     * Global index of each child's first period; for children with 3 and 2 periods it holds 0 and
     * 3.
     */
    public final int[] periodOffsets;
    /**
     * Global index of each child's first window, built the same way as periodOffsets.
     */
    public final int[] windowOffsets;
    public final Object[] uids;
    /**
     * Maps each child uid to its position; if a uid repeats, the later position wins because put
     * overwrites.
     */
    public final HashMap<Object, Integer> uidToIndex;
    public final int totalWindowCount;

    static {
        FIRST_INDEX = 0;
    }

    /**
     * Both helper arrays are built from the same list in the same order, so uids[k] always names
     * timelines[k].
     */
    public ConcatenatedTimeline(ArrayList<TimelineHolder> arrayList, ShuffleOrder shuffleOrder) {
        this(buildTimelines(arrayList), buildUids(arrayList), shuffleOrder);
    }

    private static Timeline[] buildTimelines(ArrayList<TimelineHolder> arrayList) {
        Timeline[] timelineArr = new Timeline[arrayList.size()];
        Iterator<TimelineHolder> it = arrayList.iterator();
        for (int i = 0; it.hasNext(); i++) {
            timelineArr[i] = it.next().getTimeline();
        }
        return timelineArr;
    }

    private static Object[] buildUids(ArrayList<TimelineHolder> arrayList) {
        Object[] objArr = new Object[arrayList.size()];
        Iterator<TimelineHolder> it = arrayList.iterator();
        for (int i = 0; it.hasNext(); i++) {
            objArr[i] = it.next().getUid();
        }
        return objArr;
    }

    /**
     * Returns the child after i, or -1 at the end. With shuffle, indexInShuffled gives i's slot in
     * the shuffled array and the next slot holds the answer: with shuffled 2, 0, 1, child 2 is
     * followed by 0, and child 1 gives -1 because slot 3 is past the end.
     */
    public final int getNextChildIndex(int i, boolean z) {
        if (z) {
            int i2 = this.shuffleOrder.indexInShuffled[i] + 1;
            int[] shuffled = this.shuffleOrder.shuffled;
            if (i2 < shuffled.length) {
                return shuffled[i2];
            }
            return -1;
        }
        if (i < this.windowCount - 1) {
            return i + 1;
        }
        return -1;
    }

    /**
     * Mirror of getNextChildIndex: the slot before i in shuffled order, or i - 1 in natural order,
     * or -1 at the start.
     */
    public final int getPreviousChildIndex(int i, boolean z) {
        if (z) {
            int i2 = this.shuffleOrder.indexInShuffled[i] - 1;
            if (i2 >= 0) {
                return this.shuffleOrder.shuffled[i2];
            }
            return -1;
        }
        if (i > 0) {
            return i - 1;
        }
        return -1;
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        int nextChildIndex;
        if (this.windowCount != 0) {
            nextChildIndex = 0;
            if (z) {
                int[] shuffled = this.shuffleOrder.shuffled;
                nextChildIndex = shuffled.length > 0 ? shuffled[0] : -1;
            }
            while (this.timelines[nextChildIndex].isEmpty()) {
                nextChildIndex = getNextChildIndex(nextChildIndex, z);
                if (nextChildIndex == -1) {
                    return -1;
                }
            }
            return this.windowOffsets[nextChildIndex] + this.timelines[nextChildIndex].getFirstWindowIndex(z);
        }
        return -1;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Integer num = this.uidToIndex.get(obj2);
        int iIntValue = num != null ? num.intValue() : -1;
        if (iIntValue != -1) {
            int indexOfPeriod = this.timelines[iIntValue].getIndexOfPeriod(obj3);
            if (indexOfPeriod != -1) {
                return indexOfPeriod + this.periodOffsets[iIntValue];
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        int previousIndex;
        if (this.windowCount != 0) {
            if (z) {
                int[] shuffled = this.shuffleOrder.shuffled;
                previousIndex = shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1;
            } else {
                previousIndex = this.windowCount - 1;
            }
            while (this.timelines[previousIndex].isEmpty()) {
                previousIndex = getPreviousChildIndex(previousIndex, z);
                if (previousIndex == -1) {
                    return -1;
                }
            }
            return this.windowOffsets[previousIndex] + this.timelines[previousIndex].getLastWindowIndex(z);
        }
        return -1;
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        // Searching with i + 1 matters when an empty child shares its offset with the next one.
        // For child window counts 2, 0, 3 the offsets are 0, 2, 2, and window 2 must resolve to
        // child 2 with local index 0, not to the empty child 1.
        int iBinarySearchFloor = Util2.binarySearchFloor(this.windowOffsets, i + 1, false, false);
        int i3 = this.windowOffsets[iBinarySearchFloor];
        int nextWindowIndex = this.timelines[iBinarySearchFloor].getNextWindowIndex(i - i3, i2 != 2 ? i2 : 0, z);
        if (nextWindowIndex != -1) {
            return i3 + nextWindowIndex;
        }
        int nextChildIndex = iBinarySearchFloor;
        // The loop moves at least one child forward and keeps going while the reached child is
        // empty, stopping at -1.
        do {
            nextChildIndex = getNextChildIndex(nextChildIndex, z);
            if (nextChildIndex == -1) {
                break;
            }
        } while (this.timelines[nextChildIndex].isEmpty());
        if (nextChildIndex != -1) {
            return this.windowOffsets[nextChildIndex] + this.timelines[nextChildIndex].getFirstWindowIndex(z);
        }
        if (i2 != 2) {
            return -1;
        }
        return getFirstWindowIndex(z);
    }

    @Override
    public final Period getPeriod(int i, Period period, boolean z) {
        // The child is found through period offsets, but its window offset is read at the same
        // child index, because both arrays are indexed by child.
        int iBinarySearchFloor = Util2.binarySearchFloor(this.periodOffsets, i + 1, false, false);
        int i2 = this.windowOffsets[iBinarySearchFloor];
        int i3 = this.periodOffsets[iBinarySearchFloor];
        this.timelines[iBinarySearchFloor].getPeriod(i - i3, period, z);
        period.windowIndex += i2;
        if (z) {
            period.uid = Pair.create(this.uids[iBinarySearchFloor], period.uid);
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object obj, Period period) {
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Integer num = this.uidToIndex.get(obj2);
        int iIntValue = num != null ? num.intValue() : -1;
        int i = this.windowOffsets[iIntValue];
        this.timelines[iIntValue].getPeriodByUid(obj3, period);
        period.windowIndex += i;
        period.uid = obj;
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.totalPeriodCount;
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        int iBinarySearchFloor = Util2.binarySearchFloor(this.windowOffsets, i + 1, false, false);
        int i3 = this.windowOffsets[iBinarySearchFloor];
        int previousWindowIndex = this.timelines[iBinarySearchFloor].getPreviousWindowIndex(i - i3, i2 != 2 ? i2 : 0, z);
        if (previousWindowIndex != -1) {
            return i3 + previousWindowIndex;
        }
        int previousChildIndex = iBinarySearchFloor;
        do {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, z);
            if (previousChildIndex == -1) {
                break;
            }
        } while (this.timelines[previousChildIndex].isEmpty());
        if (previousChildIndex != -1) {
            return this.windowOffsets[previousChildIndex] + this.timelines[previousChildIndex].getLastWindowIndex(z);
        }
        if (i2 != 2) {
            return -1;
        }
        return getLastWindowIndex(z);
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int iBinarySearchFloor = Util2.binarySearchFloor(this.periodOffsets, i + 1, false, false);
        return Pair.create(this.uids[iBinarySearchFloor], this.timelines[iBinarySearchFloor].getUidOfPeriod(i - this.periodOffsets[iBinarySearchFloor]));
    }

    @Override
    public final Window2 getWindow(int i, Window2 window2, long j) {
        int iBinarySearchFloor = Util2.binarySearchFloor(this.windowOffsets, i + 1, false, false);
        int i2 = this.windowOffsets[iBinarySearchFloor];
        int i3 = this.periodOffsets[iBinarySearchFloor];
        this.timelines[iBinarySearchFloor].getWindow(i - i2, window2, j);
        Object obj = this.uids[iBinarySearchFloor];
        window2.id = Window2.UNSET_ID.equals(window2.id) ? obj : Pair.create(obj, window2.id);
        window2.firstPeriodIndex += i3;
        window2.lastPeriodIndex += i3;
        return window2;
    }

    @Override
    public final int getWindowCount() {
        return this.totalWindowCount;
    }

    /**
     * Stores the given arrays as they are, without copying, and fills both offset arrays in one
     * pass. For child window counts 2, 0, 3, windowOffsets becomes 0, 2, 2 and totalWindowCount
     * becomes 5.
     */
    public ConcatenatedTimeline(Timeline[] timelineArr, Object[] objArr, ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        this.windowCount = shuffleOrder.shuffled.length;
        int length = timelineArr.length;
        this.timelines = timelineArr;
        this.periodOffsets = new int[length];
        this.windowOffsets = new int[length];
        this.uids = objArr;
        this.uidToIndex = new HashMap<>();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            Timeline timeline = timelineArr[i3];
            this.timelines[i3] = timeline;
            // Offsets are written before the running totals grow, so each offset counts only the
            // children before it.
            this.windowOffsets[i3] = i;
            this.periodOffsets[i3] = i2;
            i += timeline.getWindowCount();
            i2 += this.timelines[i3].getPeriodCount();
            this.uidToIndex.put(objArr[i3], Integer.valueOf(i3));
        }
        this.totalWindowCount = i;
        this.totalPeriodCount = i2;
    }
}
