/*
 * Once the dialog is shown, hides the system bars of its window so that it matches the full-screen
 * screens around it. Nothing is done when the dialog has no window, or when
 * ViewFinder.isActivityDestroyed reports true for the EpgSettingsActivity.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;

public final class DialogWindowShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final EpgSettingsActivity activity;

    public DialogWindowShowListener(Dialog dialog, EpgSettingsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The window is read at show time, not in the constructor, and may still be null, which
        // the check below allows for.
        Window window = this.dialog.getWindow();
        if (window != null && !ViewFinder.isActivityDestroyed(this.activity)) {
            // Hidden bars, shown for a moment by a swipe, as on the screens themselves.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
