/*
 * Callback that passes its stored float to setValue on the ParentalPinView it receives; an
 * argument of any other type fails the cast.
 */
package app.core;

public final class SetFloatAction implements ConsumerCallback {
    public final float value;

    public SetFloatAction(float f) {
        this.value = f;
    }

    @Override
    public final void invoke(Object obj) {
        ((ParentalPinView) obj).setValue(this.value);
    }
}
