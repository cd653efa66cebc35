/*
 * Immutable pair of a string key and an int value.
 */
package app.core;

public final class KeyedValue implements ValueSource {
    public final String key;
    public final int value;

    public KeyedValue(String str, int i) {
        this.key = str;
        this.value = i;
    }
}
