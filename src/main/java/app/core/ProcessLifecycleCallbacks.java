/*
 * Activity callbacks that feed a shared ProcessLifecycleTracker. They count resumed and started
 * activities, register a PostedActivityCallbacks on every activity before it is created, and below
 * API 29 link the activity's report fragment to the tracker's listener. When the resumed count
 * drops to zero, a pause runnable is scheduled 700 ms later. When the started count drops to zero
 * after a pause was sent, ON_STOP is emitted.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public final class ProcessLifecycleCallbacks extends EmptyActivityCallbacks {
    final ProcessLifecycleTracker outer;

    public ProcessLifecycleCallbacks(ProcessLifecycleTracker tracker) {
        this.outer = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i = Build.VERSION.SDK_INT;
        // On API levels below 29 the report fragment, found by its tag, is given the tracker's
        // dispatch listener.
        if (i < 29) {
            // Read for its class-initialization side effect.
            int classInit = LifecycleReportFragment.CLASS_INIT;
            LifecycleReportFragment fragment = (LifecycleReportFragment) activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            ProcessLifecycleTracker tracker = this.outer;
            fragment.processListener = tracker.dispatchListener;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ProcessLifecycleTracker tracker = this.outer;
        int i = tracker.resumedCounter - 1;
        tracker.resumedCounter = i;
        if (i == 0) {
            // Only the pause that brings the resumed count to zero schedules the delayed pause
            // runnable, 700 ms later.
            tracker.handler.postDelayed(tracker.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        // Each activity gets its own posted callbacks, which count resumes and starts after they
        // happen.
        ActivityCallbacksCompat.register(activity, new PostedActivityCallbacks(this.outer));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ProcessLifecycleTracker tracker = this.outer;
        int i = tracker.startedCounter - 1;
        tracker.startedCounter = i;
        // ON_STOP needs both zero started activities and a sent pause; setting stopSent lets the
        // next start emit ON_START.
        if (i == 0 && tracker.pauseSent) {
            tracker.registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            tracker.stopSent = true;
        }
    }
}
