/*
 * Runs a delayed screen change chosen by kind, and a kind other than 1 does nothing.
 */
package app.core;

import android.content.Intent;

import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.SplashActivity;

/**
 * Delayed screen change. Kind 1: the splash opens the login screen, once, unless it is already
 * finishing.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SplashActivity splash = (SplashActivity) this.target;
                // A splash already navigated or finishing returns at once, so repeated runs are
                // no-ops.
                if (splash.getNavigated() || splash.isFinishing()) {
                    return;
                }
                // The flag is set before LoginActivity starts, so a second run returns early.
                // Finish then closes the splash.
                splash.setNavigated(true);
                splash.startActivity(new Intent(splash, LoginActivity.class));
                splash.finish();
                break;
            }
        }
    }
}
