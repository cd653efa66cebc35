package app.core;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;

/**
 * Watches the system auto-rotate setting while a TV or phone activity is started: when it is
 * turned back on, the activity switches it off again.
 */
public final class AutoRotateObserver extends ContentObserver {
    public final LatinChannelActivity activity;

    public AutoRotateObserver(LatinChannelActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Our own write of 0 also lands here; only a setting that reads on is switched off.
        if (Settings.System.getInt(this.activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0) {
            this.activity.disableSystemAutoRotation();
        }
    }
}
