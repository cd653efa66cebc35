/*
 * Covers the profile screens and Home. It creates the first profile through ProfileEditDialog's
 * two steps and checks that Home fills its rows from StandIn's server. It also renames, re-avatars
 * and deletes profiles, checks the eight-profile limit, and shows the expired-account dialog on
 * Home. Fresh ProfileStore(context, 16) and AppPrefs(context, 3) objects read back what the
 * activities persisted. Home loads hold ContentRepository's static backgroundPreloadLock until
 * their main-looper callbacks have run. The @After method keeps the looper turning until the lock
 * is free, so the next test does not start while the lock is still held.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ActionDialog;
import app.core.AppPrefs;
import app.core.ContentRepository;
import app.core.ProfileStore;
import app.core.IptvApi;
import app.core.ProfileEditDialog;
import app.core.UserProfile;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.sync.Mutex;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileHomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A Home load holds ContentRepository's lock until its callbacks ran on the main looper: let it end here. */
    @After
    public void letHomeLoadsEnd() throws Exception {
        // The field is private and static, so it is opened by reflection and read with a null
        // receiver. If it is renamed, every test fails here in teardown.
        Field field = ContentRepository.class.getDeclaredField("backgroundPreloadLock");
        field.setAccessible(true);
        Mutex lock = (Mutex) field.get(null);
        // The wait is capped at 20 seconds. Each pass idles the main looper for 50 ms so posted
        // callbacks run, then sleeps 20 ms so the background work can advance. If the deadline
        // passes, the method returns without failing.
        long deadline = System.currentTimeMillis() + 20000;
        while (lock.isLocked() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void firstProfileIsCreatedAndOpensHome() throws Exception {
        // Logs in without a profile, so the select screen opens the create dialog on its own as
        // activeDialog.
        StandIn.login(context, "demo", "demo123");
        try (ActivityController<ProfileSelectActivity> c = Robolectric.buildActivity(ProfileSelectActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            ProfileSelectActivity a = c.get();
            ProfileEditDialog dialog = (ProfileEditDialog) a.activeDialog;
            assertNotNull(dialog);
            dialog.nameEditText.setText("Ana");
            // Pressing Done on the name field moves the dialog to step 2, the avatar choice.
            dialog.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            ShadowLooper.idleMainLooper();
            assertEquals(2, dialog.currentStep);
            RecyclerView grid = dialog.avatarGrid;
            // Measuring and laying out the grid makes it create view holders; without this,
            // findViewHolderForAdapterPosition returns null.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000);
            // The avatar at adapter position 3 is stored as avatarIndex 3.
            grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.avatarOptionRoot).performClick();
            ShadowLooper.idleMainLooper();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btnProfileSaveConfirm).performClick();
            ShadowLooper.idleMainLooper();
            List<UserProfile> profiles = new ProfileStore(context, 16).getProfiles();
            assertEquals(1, profiles.size());
            assertEquals("Ana", profiles.get(0).name);
            assertEquals(3, profiles.get(0).avatarIndex);
            // The new profile becomes the active one.
            assertEquals(profiles.get(0).id, new ProfileStore(context, 16).getActiveOrDefaultProfile());
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsRowsFromStandIn() throws Exception {
        StandIn.loginWithProfile(context);
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = c.get();
            // Polls for up to 60 seconds: getContent stays null until the Home load has finished.
            long deadline = System.currentTimeMillis() + 60000;
            while (home.getContent() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertNotNull(home.getContent());
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_vod_streams"));
            // Newest first: the film added last and the series changed last lead their rows.
            assertEquals("Cartas a Valparaíso", home.moviesAdapter.items.get(0).title);
            assertEquals("Hospital Central Sur", home.seriesAdapter.items.get(0).title);
            assertEquals(View.VISIBLE, home.binding.rowMoviesPanel.getVisibility());
            assertEquals(View.VISIBLE, home.binding.rowEpisodesPanel.getVisibility());
        }
    }

    private static View tile(ProfileSelectActivity a, int position) {
        RecyclerView grid = a.binding.profilesGrid;
        // Lays the grid out before the lookup, for the same reason as the avatar grid.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void profileIsRenamedGivenAnAvatarAndDeletedThroughItsDialogsUpToEightProfiles() throws Exception {
        StandIn.loginWithProfile(context);
        ProfileStore store = new ProfileStore(context, 16);
        String ana = store.getActiveOrDefaultProfile();
        store.createProfile("Beto", 1);
        try (ActivityController<ProfileSelectActivity> c = Robolectric.buildActivity(ProfileSelectActivity.class).setup()) {
            ProfileSelectActivity a = c.get();
            ShadowLooper.idleMainLooper();
            // The store holds Ana from the login and Beto, so 3 items means the two profiles plus
            // the add tile.
            assertEquals(3, a.profileAdapter.getItemCount());
            // A long click opens the action dialog that holds the rename and delete buttons.
            tile(a, 0).performLongClick();
            a.activeDialog.findViewById(R.id.btnProfileRename).performClick();
            ShadowLooper.idleMainLooper();
            ProfileEditDialog edit = (ProfileEditDialog) a.activeDialog;
            // Another profile's name is refused, whatever its case.
            edit.nameEditText.setText(" beto ");
            edit.saveButton.performClick();
            assertEquals(context.getString(R.string.profiles_name_taken), edit.nameEditText.getError().toString());
            edit.nameEditText.setText("Carla");
            RecyclerView avatars = edit.avatarGrid;
            avatars.measure(0, 0); avatars.layout(0, 0, 1000, 1000);
            avatars.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.avatarOptionRoot).performClick();
            edit.saveButton.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(edit.isShowing());
            UserProfile renamed = store.getProfiles().get(0);
            // The id is kept; only the name and the avatar (position 5) change.
            assertEquals(ana, renamed.id);
            assertEquals("Carla", renamed.name);
            assertEquals(5, renamed.avatarIndex);
            assertEquals("Carla", ((TextView) tile(a, 0).findViewById(R.id.profileName)).getText().toString());

            tile(a, 0).performLongClick();
            // Deleting Carla, the active profile, leaves one profile and no active profile. The
            // adapter drops to 2: Beto plus the add tile.
            a.activeDialog.findViewById(R.id.btnProfileDelete).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, store.getProfiles().size());
            assertNull(store.getActiveProfile());
            assertEquals(2, a.profileAdapter.getItemCount());

            // At eight profiles the add tile is gone.
            for (int i = 2; i <= 8; i++) store.createProfile("P" + i, i);
            c.pause().resume();
            assertEquals(8, a.profileAdapter.getItemCount());
        }
    }

    @Test
    public void accountRefusedOnHomeShowsTheExpiredDialogAndLogoutGoesToLogin() throws Exception {
        // A session saved while the account was active; the stand-in now refuses it as expired.
        StandIn.useServer(context);
        String base = StandIn.server().baseUrl();
        // Real account info is fetched, then its credentials are swapped for the expired ones, so
        // the saved session looks valid until the server is asked.
        JSONObject info = IptvApi.fetchAccountInfo(base, "demo", "demo123");
        info.getJSONObject("user_info").put("username", "expired").put("password", "expired123");
        AppPrefs session = new AppPrefs(context, 3);
        session.saveSession(info, base, "expired123");
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            long deadline = System.currentTimeMillis() + 20000;
            // Polls for up to 20 seconds until the latest dialog is an ActionDialog.
            while (!(ShadowDialog.getLatestDialog() instanceof ActionDialog) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
            // Home checks the account with the saved credentials, using a request that has no
            // action parameter.
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=expired&password=expired123"));
            // The session now holds the server's "Expired" status.
            assertEquals("Expired", session.getUserInfo().getString("status"));
            assertTrue(((TextView) dialog.findViewById(R.id.tvExpiredMessage)).getText().toString().contains("Expired"));
            // Logout clears the session and starts LoginActivity.
            dialog.findViewById(R.id.btnExpiredLogout).performClick();
            assertFalse(session.isLoggedIn());
            assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
