package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.InstallStatus;
import androidx.activity.ComponentActivity;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Drives Play in-app updates for the login screen. finish runs pendingAction at most once: the
 * login goes on once the check is over.
 */
public final class AppUpdateHelper {
    public final ComponentActivity activity;
    /** Not final, so tests can put the library's FakeAppUpdateManager here. */
    public AppUpdateManager updateManager;
    public Function0<Unit> pendingAction;
    public boolean dialogShown;
    public boolean finished;
    public boolean immediateUpdate;
    public final ActivityResultLauncher<IntentSenderRequest> launcher;
    public boolean updateStarted;

    public AppUpdateHelper(ComponentActivity loginActivity) {
        this.activity = loginActivity;
        this.updateManager = AppUpdateManagerFactory.create(loginActivity);
        // The launcher is registered in the constructor because registerForActivityResult must run
        // before the activity starts.
        this.launcher = loginActivity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onUpdateResult);
    }

    /**
     * Result of the Play update flow. A refused or failed immediate update offers the dialog (once);
     * otherwise the check is over (a flexible download goes on, UpdateListener installs it).
     */
    public final void onUpdateResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK && this.immediateUpdate) {
            showUpdateDialog();
            return;
        }
        finish();
    }

    /** Posted by the login screen: asks Play for the update info; a failed query ends the check. */
    public final void checkForUpdate() {
        // A finishing activity ends the helper without querying update info.
        if (this.activity.isFinishing()) {
            finish();
            return;
        }
        this.updateManager.getAppUpdateInfo()
                .addOnSuccessListener(this.activity, info -> checkUpdate(this, info, false))
                .addOnFailureListener(this.activity, error -> finish());
    }

    /** On resume: only a downloaded or already running update is taken up again. */
    public final void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        checkUpdate(this, appUpdateInfo, true);
    }

    /** "Update now" in the dialog: the store page of the app, then the check is over. */
    public final void openStorePage() {
        String packageName = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        finish();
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
        Function0<Unit> pendingAction = this.pendingAction;
        this.pendingAction = null;
        if (pendingAction != null) {
            pendingAction.invoke();
        }
    }

    public static final void checkUpdate(AppUpdateHelper helper, AppUpdateInfo appUpdateInfo, boolean silent) {
        // A finished flexible download is installed right away.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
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
            Iterator iterator = CollectionsKt.listOf(new Integer[]{1, 0}).iterator();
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
                // The decor view is shown before the dialog.
                activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
                new UpdateDialog(activity, v -> finish(), v -> openStorePage(), 0).show();
                return;
            }
        }
        this.finish();
    }
}
