package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResult;
import app.core.UpdateDialog;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.quarobex.latinchanneltviptvboxOne.cast.LiveCastController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Play update check (login screen and the Settings card) and the cast load of the playing stream. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCastTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Swaps in the fake between create() and start(), so anything the checker does in the later
     * lifecycle steps goes to the fake. The final idle runs the callbacks that those steps post.
     */
    private static ActivityController<LoginActivity> startLogin(FakeAppUpdateManager updates) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        controller.get().getUpdateChecker().updateManager = updates;
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static UpdateDialog shownUpdateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Requires the latest dialog to be an UpdateDialog and still showing. An earlier dialog
        // that was already dismissed fails the assertion.
        assertTrue("dialog_app_update shown", dialog instanceof UpdateDialog && dialog.isShowing());
        return (UpdateDialog) dialog;
    }

    @Test
    public void noUpdateShowsNothingAndTheLoginGoesOn() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(context);
        updates.setUpdateNotAvailable();
        try (ActivityController<LoginActivity> controller = startLogin(updates)) {
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(updates.isImmediateFlowVisible() || updates.isConfirmationDialogVisible());
            // loginModeToggle being GONE is this class's sign that the form has been set up. It
            // stays VISIBLE while the login waits for an update decision.
            assertEquals("form set up", View.GONE, controller.get().getBinding().loginModeToggle.getVisibility());
        }
    }

    @Test
    public void onAPhoneAnUpdateStartsTheImmediateFlowAndARefusalShowsTheDialog() {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(context);
        // The argument is the available version code reported by the fake.
        updates.setUpdateAvailable(2);
        try (ActivityController<LoginActivity> controller = startLogin(updates)) {
            LoginActivity login = controller.get();
            assertTrue(updates.isImmediateFlowVisible());
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals("the login waits for the update", View.VISIBLE, login.getBinding().loginModeToggle.getVisibility());

            // Play's answer when the user leaves the immediate flow without updating.
            login.getUpdateChecker().onUpdateResult(new ActivityResult(Activity.RESULT_CANCELED, null));
            UpdateDialog dialog = shownUpdateDialog();
            dialog.binding.btnUpdateLater.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertEquals("the login goes on", View.GONE, login.getBinding().loginModeToggle.getVisibility());
            // Choosing "later" dismisses the dialog and lets the login continue on the same screen
            // without starting another activity.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvTheSettingsCardShowsTheDialogAndUpdateNowOpensTheStore() throws Exception {
        StandIn.loginWithProfile(context);
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity settings = controller.get();
            FakeAppUpdateManager updates = new FakeAppUpdateManager(context);
            updates.setUpdateAvailable(2);
            // Set after setup and before the click, because on this screen the check starts from
            // the card click.
            settings.updateHelper.updateManager = updates;

            settings.getBinding().appUpdateCard.getRoot().performClick();
            ShadowLooper.idleMainLooper();
            assertFalse("no Play flow on TV", updates.isImmediateFlowVisible() || updates.isConfirmationDialogVisible());
            shownUpdateDialog().binding.btnUpdateNow.performClick();
            Intent store = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store intent is a view of the market details URI for this app's package name.
            assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        }
    }

    @Test
    public void castControllerBuildsTheLoadOfThePlayingFilm() throws Exception {
        StandIn.loginWithProfile(context);
        Intent intent = new Intent(context, MoviePlayerActivity.class)
                .putExtra("movie_id", "1002").putExtra("container_extension", "mkv").putExtra("title", "Ciudad de Humo");
        try (ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup()) {
            LiveCastController cast = controller.get().playerController.castController;
            // The stream URL is handed to the cast controller some time after setup, so the test
            // polls until it appears.
            LoginTest.waitFor("the stream handed to cast", () -> cast.getStreamUrl() != null);

            MediaLoadRequestData request = cast.buildLoadRequest();
            MediaInfo media = request.getMediaInfo();
            assertEquals(StandIn.server().baseUrl() + "/movie/demo/demo123/1002.mkv", media.getContentId());
            assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
            // The mkv extension is expected to produce the Matroska MIME type in the load request.
            assertEquals("video/x-matroska", media.getContentType());
            assertEquals("Ciudad de Humo", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
            assertEquals(Boolean.TRUE, request.getAutoplay());
        }
    }
}
