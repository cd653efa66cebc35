/*
 * Dispatches a view click by kind and handles only kind 13, which starts a speed test on the
 * SpeedTestActivity held in target.
 */
package app.core;

import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity;

/** Click on a screen's own button; kind 13 is SpeedTestActivity's start button. */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other kind throws, so target is cast to SpeedTestActivity only when kind is 13.
        if (kind != 13) {
            throw new IllegalArgumentException("ActivityClickListener kind " + kind);
        }
        SpeedTestRunnerKt.startSpeedTest((SpeedTestActivity) target);
    }
}
