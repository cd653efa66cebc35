/*
 * Reacts to Play install state reports for a flexible update.
 */
package app.core;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/** Installs a flexible update as soon as its download has finished. */
public final class UpdateListener implements InstallStateUpdatedListener {
    public final AppUpdateManager updateManager;

    public UpdateListener(AppUpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Every other status is ignored. completeUpdate runs on each DOWNLOADED report received.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            this.updateManager.completeUpdate();
        }
    }
}
