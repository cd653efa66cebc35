/*
 * Toggle rule whose test and isEnabled both return the constant given at construction, whatever
 * size is passed.
 */
package app.core;

public final class FixedBoolean implements ToggleRule {
    public final boolean value;

    public FixedBoolean(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean test(SizeInfo size) {
        return this.value;
    }

    @Override
    public final boolean isEnabled() {
        return this.value;
    }
}
