/*
 * Per-activity callbacks, registered by ProcessLifecycleCallbacks, that report post-resume and
 * post-start events to the shared ProcessLifecycleTracker.
 */
package app.core;

import android.app.Activity;

public final class PostedActivityCallbacks extends EmptyActivityCallbacks {
    final ProcessLifecycleTracker outer;

    public PostedActivityCallbacks(ProcessLifecycleTracker tracker) {
        this.outer = tracker;
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        this.outer.activityResumed();
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        ProcessLifecycleTracker tracker = this.outer;
        int i = tracker.startedCounter + 1;
        tracker.startedCounter = i;
        // Only the first started activity after a sent stop emits ON_START, and clearing stopSent
        // keeps it from firing again.
        if (i == 1 && tracker.stopSent) {
            tracker.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            tracker.stopSent = false;
        }
    }
}
