/*
 * Holds one key with two conflicting values and turns them into an IllegalArgumentException for a
 * duplicate key.
 */
package app.core;

public final class KeyValueEntry {
    public final Object key;
    public final Object otherValue;
    public final Object value;

    public KeyValueEntry(Object key, Object value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        Object key = this.key;
        Object value = this.value;
        int length = String.valueOf(key).length();
        int length2 = String.valueOf(value).length();
        Object sameKey = this.key;
        Object otherValue = this.otherValue;
        int length3 = String.valueOf(sameKey).length();
        String valueOf = String.valueOf(otherValue);
        // Pre-sizes the builder. The 39 is the fixed text: 32 for the prefix, two '=' and 5 for "
        // and ". The rest is the key's length twice plus both value lengths.
        StringBuilder sb = new StringBuilder(length3 + length + length2 + 39 + valueOf.length());
        sb.append("Multiple entries with same key: ");
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append(" and ");
        sb.append(sameKey);
        sb.append("=");
        sb.append(valueOf);
        return new IllegalArgumentException(sb.toString());
    }
}
