package app.core;

public final class StringHelper {

    /** prefix followed by the number, e.g. "+5". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
