package app.core;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity;

/**
 * Shows a running speed (Mbit/s) on the speed-test screen from a worker thread: kind 0 the download
 * row, kind 1 the upload row, and the needle. Updates come at most every 100 ms (the needle's
 * animation time); 0 is always shown.
 */
public final class ProgressCallback {
    public final SpeedTestActivity activity;
    public final int kind;
    private long lastShown;

    public ProgressCallback(SpeedTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void invoke(double mbps) {
        long now = System.currentTimeMillis();
        if (mbps > 0.0d && now - lastShown < 100L) {
            return;
        }
        lastShown = now;
        activity.runOnUiThread(() -> {
            String text = activity.getString(R.string.speed_test_mbps_value, activity.getDecimalFormat().format(mbps));
            int bar = MathUtils.clamp((int) mbps, 0, 100);
            if (kind == 0) {
                activity.binding.speedDownText.setText(text);
                activity.binding.speedDownBar.setProgress(bar);
            } else {
                activity.binding.speedUpText.setText(text);
                activity.binding.speedUpBar.setProgress(bar);
            }
            activity.rotateNeedle(SpeedTestRunnerKt.toNeedleAngle(mbps));
        });
    }
}
