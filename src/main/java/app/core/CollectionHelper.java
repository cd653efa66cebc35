package app.core;

import kotlin.collections.MapsKt;

public final class CollectionHelper {

    /** Hash capacity that holds expectedSize entries without rehashing. */
    public static int initialCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
