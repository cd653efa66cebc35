/*
 * One Function1 class serves three profile-screen callbacks. Each call reads the
 * ProfileSelectActivity it was built with, including that activity's profileStore field and, in
 * mode 0, its loaded flag.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.content.SharedPreferences;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;
import com.quarobex.latinchanneltviptvboxOne.ProfileSelectActivity;

/**
 * mode 0 opens home for a chosen profile. Mode 1 shows the profile's action dialog. Any other mode
 * tells whether a profile name is already taken.
 */
public final class ProfileSelectCallback extends Lambda implements Function1 {
    public final int mode;
    public final ProfileSelectActivity activity;

    public ProfileSelectCallback(ProfileSelectActivity activity, int i) {
        super(1);
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ProfileStore store = null;
        ProfileSelectActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                UserProfile profile = (UserProfile) obj;
                // Setting loaded makes the first selection the only one that acts. Later calls,
                // and calls made while the activity is finishing, just return Unit.
                if (!activity.loaded && !activity.isFinishing()) {
                    activity.loaded = true;
                    ProfileStore current = activity.profileStore;
                    store = current == null ? store : current;

                    String s = store.getProfileKey();
                    // A profile key of "|" skips saving the active profile. Any other key stores
                    // the profile id under a name built by JsonUtils.concat from "active_" and the
                    // key. commit writes it synchronously, before HomeActivity is started.
                    if (!Intrinsics.areEqual(s, "|")) {
                        ((SharedPreferences) store.first).edit().putString(JsonUtils.concat("active_", s), profile.id).commit();
                    }
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // Home starts a fresh task with the old back stack cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    // The selection screen is finished right after home is launched, so it does
                    // not stay in the new task.
                    activity.finish();
                }
                return Unit.INSTANCE;
            case 1:
                UserProfile selected = (UserProfile) obj;
                int i = ProfileSelectActivity.DEFAULT_FLAG;

                ProfileSelectActivity activity1 = this.activity;
                // The three actions share the same activity and profile, and differ only by the
                // number 1, 2 or 3 passed to ProfileCallbackAction. They are handed to the dialog
                // in that order.
                ProfileCallbackAction firstAction = new ProfileCallbackAction(activity1, selected, 1);
                ProfileCallbackAction secondAction = new ProfileCallbackAction(activity1, selected, 2);
                ProfileCallbackAction thirdAction = new ProfileCallbackAction(activity1, selected, 3);

                String profileName = selected.name;
                activity1.showDialog(new ActionDialog(activity1, profileName, firstAction, secondAction, thirdAction, 1));
                return Unit.INSTANCE;
            default:
                // Name check of the create dialog: true when another profile has this name.
                String key = (String) obj;
                ProfileStore latest = activity.profileStore;
                // Null goes in as the second argument of isProfileNameTaken, and the boolean is
                // boxed because invoke returns Object.
                return Boolean.valueOf((latest == null ? store : latest).isProfileNameTaken(key, (String) null));
        }
    }

}
