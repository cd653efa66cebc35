/*
 * Holds one ValueSource reference fixed at construction.
 */
package app.core;

public final class ValueHolder {
    public final ValueSource value;

    public ValueHolder(ValueSource value) {
        this.value = value;
    }
}
