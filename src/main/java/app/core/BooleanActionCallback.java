/*
 * Callback that enables or disables the stored level on a ParentalPinView.
 */
package app.core;

public final class BooleanActionCallback
implements ConsumerCallback {
    public final int level;
    public final boolean enabled;

    public BooleanActionCallback(int level, boolean enabled) {
        this.level = level;
        this.enabled = enabled;
    }

    /**
     * The argument must be a ParentalPinView, or the cast fails.
     */
    @Override
    public final void invoke(Object object) {
        ((ParentalPinView)object).setLevelEnabled(this.level, this.enabled);
    }
}
