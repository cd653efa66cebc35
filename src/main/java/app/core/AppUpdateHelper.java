package app.core;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

import java.util.Iterator;

/**
 * Drives Play in-app updates for the login screen. finish runs pendingAction at most once.
 */
public final class AppUpdateHelper {
    public final LoginActivity activity;
    public final AppUpdateManager updateManager;
    public PendingAction pendingAction;
    public boolean dialogShown;
    public boolean finished;
    public boolean immediateUpdate;
    public final ResultLauncher launcher;
    public boolean updateStarted;

    public AppUpdateHelper(LoginActivity loginActivity) {
        this.activity = loginActivity;
        this.updateManager = AppUpdateManagerFactory.create(loginActivity);
        // The launcher is registered in the constructor because registerForActivityResult must run
        // before the activity starts.
        this.launcher = loginActivity.registerForActivityResult(new StartIntentSenderContract(2), new UpdateResultCallback(this));
    }

    public final boolean startUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        // Type 1 is immediate and 0 is flexible. immediateUpdate is recorded even when starting
        // fails.
        this.immediateUpdate = updateType == 1;
        try {
            boolean started = this.updateManager.startUpdateFlowForResult(appUpdateInfo, this.launcher, AppUpdateOptions.newBuilder(updateType).build());
            if (started) {
                this.updateStarted = true;
            }
            return started;
        }
        catch (Exception exception) {
            return false;
        }
    }

    public final void finish() {
        // The action is cleared before it runs, so a reentrant finish cannot run it twice.
        if (this.finished) {
            return;
        }
        this.finished = true;
        PendingAction pendingAction = this.pendingAction;
        this.pendingAction = null;
        if (pendingAction != null) {
            pendingAction.invoke();
        }
    }

    public static final void checkUpdate(AppUpdateHelper helper, AppUpdateInfo appUpdateInfo, boolean silent) {
        // 11 is DOWNLOADED, so a finished flexible download is installed right away.
        if (appUpdateInfo.installStatus() == 11) {
            helper.updateManager.completeUpdate();
            return;
        }
        // 3 means a developer-triggered update is already in progress, and 2 means an update is
        // available.
        boolean inProgress = appUpdateInfo.updateAvailability() == 3;
        boolean available = appUpdateInfo.updateAvailability() == 2;
        if (inProgress) {
            // Resumes with immediate first, then flexible.
            if (appUpdateInfo.isUpdateTypeAllowed(1) && helper.startUpdate(appUpdateInfo, 1)) {
                return;
            }
            if (appUpdateInfo.isUpdateTypeAllowed(0) && helper.startUpdate(appUpdateInfo, 0)) {
                return;
            }
            // A silent check never finishes, so pendingAction stays pending.
            if (!silent) {
                helper.finish();
            }
            return;
        }
        if (!silent && available) {
            // When shouldSkipDialog is true, the dialog shows without trying any flow.
            if (ViewFinder.shouldSkipDialog(helper.activity)) {
                helper.showUpdateDialog();
                return;
            }
            // Tries immediate then flexible. If neither starts, the dialog is shown.
            Iterator iterator = ListFactory.listOf(new Integer[]{1, 0}).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    helper.showUpdateDialog();
                    return;
                }
                int updateType = ((Number)iterator.next()).intValue();
                if (!appUpdateInfo.isUpdateTypeAllowed(updateType) || !helper.startUpdate(appUpdateInfo, updateType)) continue;
                return;
            }
        }
        if (!silent) {
            helper.finish();
        }
    }

    public final void showUpdateDialog() {
        // The dialog shows at most once. If it was already shown or the activity is finishing,
        // finish runs instead.
        if (!this.dialogShown) {
            Activity activity = this.activity;
            if (!activity.isFinishing()) {
                this.dialogShown = true;
                // 0 is VISIBLE; the decor view is shown before the dialog.
                activity.getWindow().getDecorView().setVisibility(0);
                new UpdateDialog(activity, new UpdateDialogListener(this, 0), new UpdateDialogListener(this, 1), 0).show();
                return;
            }
        }
        this.finish();
    }
}
