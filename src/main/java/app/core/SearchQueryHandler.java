/*
 * Lambda that passes a name and the bound profile's id to the activity's
 * ProfileStore.isProfileNameTaken and returns the answer boxed.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

public final class SearchQueryHandler extends Lambda implements Function1 {
    public final UserProfile profileRef;
    /**
     * Selects the switch branch; both branches run the same check.
     */
    public final int mode;
    public final ProfileSelectActivity activity;

    public SearchQueryHandler(ProfileSelectActivity profileSelectActivity, UserProfile userProfile, int i) {
        // Arity 1, as Function1 requires.
        super(1);
        this.mode = i;
        this.activity = profileSelectActivity;
        this.profileRef = userProfile;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean isProfileNameTaken;
        switch (this.mode) {
            case 0:
                // The argument must be a String, or the cast throws.
                String str = (String) obj;
                ProfileStore profileStore = this.activity.profileStore;
                isProfileNameTaken = profileStore.isProfileNameTaken(str, this.profileRef.id);
                return Boolean.valueOf(isProfileNameTaken);
            default:
                String str2 = (String) obj;
                ProfileStore profileStore2 = this.activity.profileStore;
                isProfileNameTaken = profileStore2.isProfileNameTaken(str2, this.profileRef.id);
                return Boolean.valueOf(isProfileNameTaken);
        }
    }
}
