/*
 * Checks that parental control first sets a PIN and then guards itself with it. It also checks
 * that blocking a live-TV category hides that category from TvActivity until it is unblocked
 * again. The screens share state only through the "latinchannel_settings" preferences and the
 * session's hidden-category record. Because of that, each TvActivity built by liveTvCategories
 * reads the current block list afresh. enterPin acts on whichever dialog is the latest, so it must
 * follow the step that opened the PIN dialog.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.Channel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
    private Context context;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandIn.loginWithProfile(context);
        // The same preferences file the screen writes; the PIN and the parental_control flag are
        // read back from it.
        settings = context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE);
    }


    /** Types the PIN into the open PIN dialog and presses its save button; returns the dialog. */
    static Dialog enterPin(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.pinDialogInput)).setText(pin);
        dialog.findViewById(R.id.btnPinSave).performClick();
        // Runs the posted work so the toast and any dismissal are done before the caller checks
        // them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private ActivityController<ParentalControlActivity> openFromSettingsHub() {
        ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup();
        hub.get().binding.parentalCard.getRoot().performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        // Confirms the card targets ParentalControlActivity before building that activity from the
        // same intent.
        assertEquals(ParentalControlActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ParentalControlActivity.class, next).setup();
    }

    /** Live TV's category names once its catalog has loaded from the stand-in. */
    private List<String> liveTvCategories() throws Exception {
        try (ActivityController<TvActivity> tv = Robolectric.buildActivity(TvActivity.class).setup()) {
            // Waits until the playlist is set and the loading overlay is gone; before that the
            // adapter items could be empty, and a contains check would be meaningless.
            StandIn.waitFor(() -> tv.get().playlist != null && tv.get().binding.loadingOverlay.getVisibility() == View.GONE);
            List<String> names = new ArrayList<>();
            // Each adapter item is cast to Channel and its name is taken as the category name.
            for (Object category : tv.get().channelListAdapter.items) names.add(((Channel) category).name);
            return names;
        }
    }

    private View categoryRow(ParentalControlActivity parental, String name) throws Exception {
        RecyclerView list = parental.binding.categoriesList;
        // The list only shows once a PIN has been accepted and the categories have loaded, so both
        // conditions are awaited.
        StandIn.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.categoryName)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void firstPinIsSetThenABlockedCategoryLeavesLiveTvUntilUnblockedWithThePin() throws Exception {
        // Baseline: Deportes is listed before any block, so its later absence can only come from
        // the block.
        assertTrue(liveTvCategories().contains("Deportes"));

        ActivityController<ParentalControlActivity> first = openFromSettingsHub();
        ParentalControlActivity parental = first.get();
        // No PIN yet: the dialog asks for a new one; a short PIN is refused with its message.
        Dialog dialog = enterPin("12");
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.settings_pin_error), ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        assertFalse(dialog.isShowing());
        assertEquals("1234", settings.getString("parental_control_pin", null));

        View row = categoryRow(parental, "Deportes");
        // The category rows come from a get_live_categories request to the server.
        assertTrue(StandIn.server().requests().stream().anyMatch(r -> r.contains("action=get_live_categories")));
        // Clicking a row toggles its block. This first block also turns on the parental_control
        // flag and records category id "2" as hidden for "tv".
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.getBoolean("parental_control", false));
        assertTrue(parental.session.isHidden("tv", "2"));
        assertEquals(View.VISIBLE, categoryRow(parental, "Deportes").findViewById(R.id.categoryLock).getVisibility());
        // The first screen is torn down so that the next instance starts fresh and asks for the
        // stored PIN.
        first.pause().stop().destroy();

        List<String> blocked = liveTvCategories();
        assertFalse(blocked.contains("Deportes"));
        assertTrue(blocked.contains("Noticias"));

        // Back in parental control the stored PIN is asked for: a wrong one is refused, the right one opens it.
        ActivityController<ParentalControlActivity> second = openFromSettingsHub();
        // A wrong PIN leaves the dialog open and shows settings_pin_wrong.
        dialog = enterPin("4321");
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.settings_pin_wrong), ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        assertFalse(dialog.isShowing());
        // A second click on the same row lifts the block.
        categoryRow(second.get(), "Deportes").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.get().session.isHidden("tv", "2"));
        second.pause().stop().destroy();

        assertTrue(liveTvCategories().contains("Deportes"));
    }
}
