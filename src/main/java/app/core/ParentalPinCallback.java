/*
 * Callback given a Boolean result. On true, it turns parental control on in the activity's
 * preferences, then passes its stored pin, request code, ids, unlock callback and lock flag to
 * ParentalControlActivity.updateLockedCategories.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;

import java.util.Set;

public final class ParentalPinCallback
extends Lambda
implements Function1 {
    public final ParentalControlActivity activity;
    public final boolean locked;
    public final Set blockedIds;
    public final CategoryItem onUnlock;
    public final String pin;
    public final int requestCode;

    public ParentalPinCallback(int requestCode, ParentalControlActivity parentalControlActivity, String pin, Set set, CategoryItem unlockCallback, boolean locked) {
        // Passes arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
        this.activity = parentalControlActivity;
        this.locked = locked;
        this.blockedIds = set;
        this.onUnlock = unlockCallback;
        this.pin = pin;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object result) {
        // The argument must be a Boolean. False changes nothing and still returns Unit.
        if (((Boolean)result).booleanValue()) {
            AppPrefs appPrefs = this.activity.session;
            appPrefs.setParentalControlEnabled(true);
            String pin = this.pin;
            int requestCode = this.requestCode;
            ParentalControlActivity parentalControlActivity = this.activity;
            boolean locked = this.locked;
            Set set = this.blockedIds;
            CategoryItem unlockCallback = this.onUnlock;
            // The flag is already saved as enabled when the locked categories are updated.
            ParentalControlActivity.updateLockedCategories(requestCode, parentalControlActivity, pin, set, unlockCallback, locked);
        }
        return Unit.INSTANCE;
    }
}
