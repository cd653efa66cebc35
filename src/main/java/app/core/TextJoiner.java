package app.core;

public final class TextJoiner {

    /** prefix followed by the number, e.g. "Episode 3". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
