package app.core;

import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the PIN asked for when ParentalControlActivity opens (kind 5): accepted shows the live
 * categories, cancelled leaves the screen.
 */
public final class PinResultHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final int kind;
    public final ParentalControlActivity activity;

    public PinResultHandler(int kind, ParentalControlActivity activity) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean accepted) {
        if (kind != 5) {
            throw new IllegalArgumentException("PinResultHandler kind " + kind);
        }
        if (accepted) {
            activity.selectTab(1);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
