package app.core;

public final class OrdinalUtils {

    /** Enum values stored as ordinal + 1 (as R8 unboxes enums): the ordinal. */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
