/*
 * List helpers for adding any Iterable to a collection, and for removing in place every ArrayList
 * element that a predicate accepts while keeping the remaining elements in order.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public abstract class ListUtils2 extends ListUtils {
    public static void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        // A Collection goes through one addAll call; any other Iterable is added element by
        // element.
        if (iterable instanceof Collection) {
            abstractCollection.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            abstractCollection.add(obj);
        }
    }

    /**
     * Compacts kept elements down to write index i, then cuts the tail. Example: [a, B, c] with
     * only B matching copies c to index 1 and ends with i = 2, so index 2 is removed. Returns true
     * only if at least one element was removed.
     */
    public static boolean removeAllMatching(ArrayList arrayList, Mapper2 function1) {
        IntProgression range = new IntProgression(0, CollectionsKt.getLastIndex(arrayList), 1);
        int i = 0;
        IntProgressionIterator it = range.iterator();
        while (it.hasNext) {
            int nextInt = it.nextInt();
            Object obj = arrayList.get(nextInt);
            Boolean bool = (Boolean) function1.invoke(obj);
            if (!bool.booleanValue()) {
                if (i != nextInt) {
                    arrayList.set(i, obj);
                }
                i++;
            }
        }

        // Clear remaining.

        if (i < arrayList.size()) {
            int lastIndex = CollectionsKt.getLastIndex(arrayList);
            if (i <= lastIndex) {
                // Removes from the last index down to i, so each removal is at the end of the list
                // and no elements have to shift.
                while (true) {
                    arrayList.remove(lastIndex);
                    if (lastIndex == i) {
                        break;
                    }
                    lastIndex--;
                }
            }
            return true;
        }
        return false;
    }
}
