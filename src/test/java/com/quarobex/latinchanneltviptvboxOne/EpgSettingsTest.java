package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.core.AppPrefs;
import app.core.ChannelEntry;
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

/** Issue 9: EPG settings (sources, refresh, timeline, time shift) and the automatic refresh. */
@RunWith(RobolectricTestRunner.class)
public class EpgSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE);
    private String base;

    @Before
    public void setUp() throws Exception {
        StandIn.loginWithProfile(context);
        base = StandIn.server().baseUrl();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The hub's card for this screen, then the screen it starts. */
    private <T extends android.app.Activity> T fromHub(java.util.function.Function<SettingsActivity, View> card, Class<T> screen) {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        card.apply(hub).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void addSource(EpgSettingsActivity screen, String url) {
        screen.viewBinding.btnAddSource.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyHttpSourcesAreAddedAndACustomSourceCanBeRemoved() {
        EpgSettingsActivity screen = fromHub(hub -> hub.binding.epgCard.getRoot(), EpgSettingsActivity.class);
        assertEquals(1, screen.adapter.getItemCount());

        addSource(screen, "ftp://guides.example/epg.xml");
        assertEquals(screen.getString(R.string.epg_refresh_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), new AppPrefs(context, 0).getEpgExtraSources());

        addSource(screen, "  " + base + "/epg/custom.xml ");
        assertEquals(screen.getString(R.string.epg_source_added), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(base + "/epg/custom.xml"), new AppPrefs(context, 0).getEpgExtraSources());
        assertEquals(2, screen.adapter.getItemCount());

        screen.viewBinding.sourcesList.measure(0, 0);
        screen.viewBinding.sourcesList.layout(0, 0, 1000, 1000);
        View row = screen.viewBinding.sourcesList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(base + "/epg/custom.xml", ((TextView) row.findViewById(R.id.sourceUrl)).getText().toString());
        row.findViewById(R.id.sourceRemove).performClick();
        assertEquals(List.of(), new AppPrefs(context, 0).getEpgExtraSources());
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void refreshNowCountsTheChannelsOfTheServerGuideAndTheCustomSources() throws Exception {
        // The missing source is left out; the custom one adds Fútbol Total to the four of /xmltv.php.
        new AppPrefs(context, 0).setEpgExtraSources(new ArrayList<>(List.of(base + "/epg/custom.xml", base + "/epg/missing.xml")));
        EpgSettingsActivity screen = Robolectric.buildActivity(EpgSettingsActivity.class).setup().get();
        screen.viewBinding.btnRefreshEpg.performClick();
        assertTrue(screen.updating);
        waitFor(() -> !screen.updating);
        assertEquals(screen.getString(R.string.epg_refresh_done, "5"), ShadowToast.getTextOfLatestToast());
        assertEquals(5, settings.getInt("epg_last_channel_count", 0));
        assertEquals(screen.getString(R.string.epg_found_for_channels, 5), screen.viewBinding.tvEpgFoundFor.getText().toString());
        assertTrue(settings.getLong("epg_last_updated_millis", 0) > 0);
        List<String> asked = StandIn.server().requests();
        assertTrue(asked.contains("/xmltv.php?username=demo&password=demo123"));
        assertTrue(asked.contains("/epg/custom.xml"));
    }
}
