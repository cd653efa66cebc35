package app.core;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayJVM {

    /** A fixed-size list view of the array. */
    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
