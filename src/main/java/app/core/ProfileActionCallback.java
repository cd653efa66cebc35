package app.core;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Click on the add tile of the profile grid (action 5): opens the create dialog. */
public final class ProfileActionCallback extends Lambda implements Function0 {
    public final int action;
    public final ProfileSelectActivity activity;

    public ProfileActionCallback(int action, ProfileSelectActivity activity) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Opened from the add tile the dialog can be dismissed; only the first profile is forced.
        activity.showCreateProfileDialog(false);
        return Unit.INSTANCE;
    }
}
