/*
 * Static pass-throughs to the Activity up-navigation calls: whether the task must be rebuilt, the
 * parent activity intent, and navigating up to an intent.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityUpHelper {
    public static boolean canRecreateTaskUp(Activity activity, Intent intent) {
        return activity.shouldUpRecreateTask(intent);
    }

    public static Intent getParentIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    public static boolean navigateUp(Activity activity, Intent intent) {
        return activity.navigateUpTo(intent);
    }
}
