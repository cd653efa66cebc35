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
import app.core.Dispatcher2;
import app.core.ProfileEditDialog;
import app.core.UserProfile;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

    @Test
    public void firstProfileIsCreatedAndOpensHome() throws Exception {
        StandIn.login(context, "demo", "demo123");
        try (ActivityController<ProfileSelectActivity> c = Robolectric.buildActivity(ProfileSelectActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            ProfileSelectActivity a = c.get();
            ProfileEditDialog dialog = (ProfileEditDialog) a.activeDialog;
            assertNotNull(dialog);
            dialog.nameEditText.setText("Ana");
            dialog.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            ShadowLooper.idleMainLooper();
            assertEquals(2, dialog.currentStep);
            RecyclerView grid = dialog.avatarGrid;
            grid.measure(0, 0); grid.layout(0, 0, 1000, 1000);
            grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.avatarOptionRoot).performClick();
            ShadowLooper.idleMainLooper();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.btnProfileSaveConfirm).performClick();
            ShadowLooper.idleMainLooper();
            List<UserProfile> profiles = new Dispatcher2(context, 16).getProfiles();
            assertEquals(1, profiles.size());
            assertEquals("Ana", profiles.get(0).name);
            assertEquals(3, profiles.get(0).avatarIndex);
            assertEquals(profiles.get(0).id, new Dispatcher2(context, 16).getActiveOrDefaultProfile());
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsRowsFromStandIn() throws Exception {
        StandIn.loginWithProfile(context);
        try (ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = c.get();
            long deadline = System.currentTimeMillis() + 60000;
            while (home.getContent() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            System.out.println("DBG content " + home.getContent());
            System.out.println("DBG reqs " + StandIn.server().requests());
            assertNotNull(home.getContent());
        }
    }
}
