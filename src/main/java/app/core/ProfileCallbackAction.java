package app.core;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Buttons of the profile actions dialog: 1 change avatar, 2 rename, 3 delete. */
public final class ProfileCallbackAction extends Lambda implements Function0 {
    public final ProfileSelectActivity activity;
    public final UserProfile profile;
    public final int action;

    public ProfileCallbackAction(ProfileSelectActivity activity, UserProfile profile, int action) {
        super(0);
        this.activity = activity;
        this.profile = profile;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 1:
            case 2:
                // One step with the name, the avatar grid and the buttons (flag 0x40); the name
                // stays required (0x10) and may not be taken by another profile.
                int title = action == 1 ? R.string.profiles_change_avatar : R.string.profiles_rename;
                activity.showDialog(new ProfileEditDialog(activity, title, profile.name, profile.avatarIndex, false,
                        new SearchQueryHandler(activity, profile, action - 1),
                        new ProfileDismissCallback(activity, profile), 0x50));
                return Unit.INSTANCE;
            default:
                activity.profileStore.deleteProfile(profile.id);
                activity.refreshProfiles();
                return Unit.INSTANCE;
        }
    }
}
