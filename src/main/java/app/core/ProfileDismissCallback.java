package app.core;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Save listener of ProfileEditDialog, called with the trimmed name and the avatar index. Without a
 * profile it creates one; the first profile, whose dialog could not be dismissed, is opened at
 * once. With a profile it stores the new name and avatar of that profile.
 */
public final class ProfileDismissCallback extends Lambda implements Function2 {
    public final ProfileSelectActivity activity;
    public final boolean firstProfile;
    public final UserProfile editing;

    public ProfileDismissCallback(ProfileSelectActivity activity, boolean firstProfile) {
        super(2);
        this.activity = activity;
        this.firstProfile = firstProfile;
        this.editing = null;
    }

    public ProfileDismissCallback(ProfileSelectActivity activity, UserProfile editing) {
        super(2);
        this.activity = activity;
        this.firstProfile = false;
        this.editing = editing;
    }

    @Override
    public final Object invoke(Object name, Object avatar) {
        ProfileStore store = activity.profileStore;
        int avatarIndex = avatar == null ? 0 : ((Integer) avatar).intValue();
        if (editing != null) {
            store.updateProfile(UserProfile.copy(editing, (String) name, avatarIndex, 0));
            activity.refreshProfiles();
            return Unit.INSTANCE;
        }
        UserProfile created = store.createProfile((String) name, avatarIndex);
        activity.refreshProfiles();
        if (firstProfile && created != null) {
            new ProfileSelectCallback(activity, 0).invoke(created);
        }
        return Unit.INSTANCE;
    }
}
