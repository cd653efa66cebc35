package app.core;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The multi-screen layout chosen in the picker is applied to the activity. */
public final class LayoutAction implements Function1<LayoutType, Unit> {
    public final MultiScreenActivity activity;

    public LayoutAction(MultiScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(LayoutType type) {
        activity.applyLayout(type);
        return Unit.INSTANCE;
    }
}
