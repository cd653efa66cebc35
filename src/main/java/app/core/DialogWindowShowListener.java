package app.core;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;

public final class DialogWindowShowListener implements DialogInterface.OnShowListener {
    public final DialogHost dialog;
    public final EpgSettingsActivity activity;

    public DialogWindowShowListener(DialogHost dialog, EpgSettingsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.dialog.getWindow();
        // Does nothing if the dialog has no window yet or the activity is already destroyed.
        if (window != null && !ViewFinder.isActivityDestroyed(this.activity)) {
            View decorView = window.getDecorView();
            DelegatingAdapter delegatingAdapter = new DelegatingAdapter(decorView);
            SystemBarsController controller = null;
            // The controller is chosen by API level: 30 and up uses the window's insets
            // controller, 26 to 29 the API 26 subclass, and older levels the window-based
            // constructor.
            if (Build.VERSION.SDK_INT >= 30) {
                SystemBarsController controller2 = new SystemBarsController(window.getInsetsController(), delegatingAdapter);
                controller2.window = window;
                controller = controller2;
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new SystemBarsControllerApi26(window, delegatingAdapter);
            } else {
                controller = new SystemBarsController(window, delegatingAdapter);
            }
            // Hide runs before show on every dialog show.
            controller.hideBars();
            controller.showBars();
        }
    }
}
