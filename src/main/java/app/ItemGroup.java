/*
 * Immutable group of items plus a duration in microseconds that can be written to a Bundle. The
 * constructor stores the result of CueGroup.copyOf, and toBundle writes only items with no payload
 * together with the duration. EMPTY has no items and a zero duration.
 */
package app;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public final class ItemGroup implements Bundleable {
    public static final ItemGroup EMPTY;
    public static final String DURATION_KEY;
    public static final String ITEMS_KEY;
    public final long durationUs;
    public final CueGroup items;

    static {
        IndexedListIterator emptyIterator = CueGroup.EMPTY_ITERATOR;
        EMPTY = new ItemGroup(0L, ImmutableList.EMPTY);
        int sdkInt = PlatformInfo.SDK_INT;
        // The bundle keys are the base-36 strings "0" for items and "1" for duration.
        ITEMS_KEY = Integer.toString(0, 36);
        DURATION_KEY = Integer.toString(1, 36);
    }

    public ItemGroup(long j, List list) {
        this.items = CueGroup.copyOf(list);
        this.durationUs = j;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        IndexedListIterator emptyIterator = CueGroup.EMPTY_ITERATOR;
        // The kept array starts with capacity 4 and grows through expandedCapacity when full, for
        // example when a fifth payload-free item arrives.
        ViewFinder.checkNonnegative(4, "initialCapacity");
        Object[] kept = new Object[4];
        CueGroup list = this.items;
        int count = 0;
        // Only items without a payload are written to the bundle.
        for (int index = 0; index < list.size(); index++) {
            if (((Item) list.get(index)).payload == null) {
                Item item = (Item) list.get(index);
                item.getClass();
                int needed = count + 1;
                if (kept.length < needed) {
                    kept = Arrays.copyOf(kept, CapacityMath.expandedCapacity(kept.length, needed));
                }
                kept[count] = item;
                count = needed;
            }
        }
        // Only the first count slots of kept go into the list, so the unused tail is left out.
        bundle.putParcelableArrayList(ITEMS_KEY, PendingState.toArrayList(CueGroup.asList(count, kept)));
        bundle.putLong(DURATION_KEY, this.durationUs);
        return bundle;
    }
}
