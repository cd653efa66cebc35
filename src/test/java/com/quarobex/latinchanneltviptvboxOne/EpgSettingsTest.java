/*
 * Tests the EPG settings screens and the automatic guide refresh against a local test server,
 * logged in with a profile before each test. fromHub opens a screen the way a user does: it clicks
 * a hub card, checks which activity was started and builds that activity from the recorded intent.
 * The tests cover adding and removing guide sources, a manual refresh, and how the time shift and
 * the with-guide filter change the Live TV screen. The last test saves a guide refresh interval
 * and restarts catalog sync to check that only an overdue guide is fetched again.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import app.core.CatalogSync;
import app.core.ChannelEntry;
import app.core.ProgramEntry;
import app.core.SettingsOptionDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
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

/** EPG settings (sources, refresh, timeline, time shift) and the automatic refresh. */
@RunWith(RobolectricTestRunner.class)
public class EpgSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the preference file the settings screens write to; the tests read counts, timestamps
     * and intervals straight from it.
     */
    private final SharedPreferences settings = context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE);
    private String base;

    @Before
    public void setUp() throws Exception {
        StandIn.loginWithProfile(context);
        // base is the test server's root URL, which source URLs and request checks are built on.
        base = StandIn.server().baseUrl();
    }


    /** The hub's card for this screen, then the screen it starts. */
    private <T extends android.app.Activity> T fromHub(java.util.function.Function<SettingsActivity, View> card, Class<T> screen) {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        card.apply(hub).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * This is a depth-first search in child order that returns the first EditText found; it
     * returns null when the tree has none.
     */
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

    /**
     * Idling the main looper after the positive button runs posted work, so the toast and the
     * adapter are updated before the caller checks them.
     */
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
        // Before any custom source is added the list has one row, and custom sources are added
        // after it at position 1.
        assertEquals(1, screen.adapter.getItemCount());

        // A non-HTTP URL is rejected with the refresh-failed toast, and nothing is stored.
        addSource(screen, "ftp://guides.example/epg.xml");
        assertEquals(screen.getString(R.string.epg_refresh_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), new AppPrefs(context, 0).getEpgExtraSources());

        // The surrounding spaces are trimmed before the URL is stored and shown.
        addSource(screen, "  " + base + "/epg/custom.xml ");
        assertEquals(screen.getString(R.string.epg_source_added), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(base + "/epg/custom.xml"), new AppPrefs(context, 0).getEpgExtraSources());
        assertEquals(2, screen.adapter.getItemCount());

        // The list is measured and laid out by hand, so the RecyclerView creates the view holders
        // that findViewHolderForAdapterPosition needs.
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
        // updating is already true right after the click, so the refresh runs in the background
        // and the test waits for it to end.
        assertTrue(screen.updating);
        StandIn.waitFor(() -> !screen.updating);
        assertEquals(screen.getString(R.string.epg_refresh_done, "5"), ShadowToast.getTextOfLatestToast());
        assertEquals(5, settings.getInt("epg_last_channel_count", 0));
        // The same count of 5 shows in the toast as a string argument and in the found-for label
        // as an int argument.
        assertEquals(screen.getString(R.string.epg_found_for_channels, 5), screen.viewBinding.tvEpgFoundFor.getText().toString());
        assertTrue(settings.getLong("epg_last_updated_millis", 0) > 0);
        List<String> asked = StandIn.server().requests();
        assertTrue(asked.contains("/xmltv.php?username=demo&password=demo123"));
        assertTrue(asked.contains("/epg/custom.xml"));
    }

    /**
     * Returns the first programme whose half-open range [startTime, endTime) contains at; it
     * throws if no programme covers that time.
     */
    private static int airingAt(List<ProgramEntry> guide, long at) {
        for (int i = 0; i < guide.size(); i++) if (guide.get(i).startTime <= at && at < guide.get(i).endTime) return i;
        throw new AssertionError("nothing airs at " + at);
    }

    @Test
    public void timeShiftAndGuideFilterSavedHereChangeWhatLiveTvShows() throws Exception {
        EpgSettingsActivity screen = fromHub(hub -> hub.binding.epgCard.getRoot(), EpgSettingsActivity.class);
        // The guide filter is set to with-guide only and saved, then two plus presses and a save
        // set the time shift, which the hint shows as "+2".
        screen.viewBinding.btnEpgTimeline.performClick();
        screen.viewBinding.rbWithEpg.performClick();
        screen.viewBinding.btnSaveTimeline.performClick();
        screen.viewBinding.btnEpgTimeshift.performClick();
        screen.viewBinding.btnTimeshiftPlus.performClick();
        screen.viewBinding.btnTimeshiftPlus.performClick();
        screen.viewBinding.btnSaveTimeshift.performClick();
        assertEquals("+2", screen.viewBinding.tvEpgTimeshiftHint.getText().toString());

        try (ActivityController<TvActivity> c = LiveTvTest.openLiveTv()) {
            TvActivity tv = c.get();
            // Dibujos HD has no guide; Fútbol Total's is only in the custom source, not added here.
            assertEquals(List.of("Noticias 24", "Canal Economía", "Deportes Uno", "Kids Club"), LiveTvTest.channels(tv));
            // Shifted by +2 h, "now" is what the guide airs two hours ago (no Noticias 24 programme lasts 2 h).
            List<ProgramEntry> guide = tv.programsFor(tv.channels.get(0));
            long now = System.currentTimeMillis();
            int shifted = airingAt(guide, now - 2 * 3600000L);
            assertNotEquals(guide.get(airingAt(guide, now)).title, guide.get(shifted).title);
            View row = LiveTvTest.channelRow(tv, 0);
            assertEquals(guide.get(shifted).title, ((TextView) row.findViewById(R.id.epgChipTitle)).getText().toString());
            row.performClick();
            assertEquals(guide.get(shifted).title, tv.binding.epgNowTitle.getText().toString());
            // The next title is taken from shifted + 1, so this check relies on the guide list
            // being in start-time order.
            assertEquals(guide.get(shifted + 1).title, tv.binding.epgNextTitle.getText().toString());
        }
    }

    /** What LatinChannelApp does at start, again for this test's session (the job of an earlier start is stopped). */
    private void startApp() {
        // The cast picks the cancel overload that takes a CancellationException; null passes no
        // specific cause.
        if (CatalogSync.pendingJob != null) CatalogSync.pendingJob.cancel((CancellationException) null);
        CatalogSync.startCatalogSync(context);
    }

    /**
     * Each recorded request path counts once if it contains part, however often part appears in
     * it.
     */
    private static int asked(String part) throws Exception {
        int n = 0;
        for (String path : StandIn.server().requests()) if (path.contains(part)) n++;
        return n;
    }

    @Test
    public void anEpgIntervalSavedInAutomationRefreshesTheGuideWhenDueAndLeavesFreshCatalogsAlone() throws Exception {
        AutomationActivity screen = fromHub(hub -> hub.binding.automationCard.getRoot(), AutomationActivity.class);
        screen.viewBinding.btnEpgDays.performClick();
        SettingsOptionDialog dialog = (SettingsOptionDialog) ShadowDialog.getLatestDialog();
        ((View) dialog.optionViews.get(2)).performClick();
        dialog.findViewById(R.id.btnOptionSave).performClick();
        assertEquals("3", screen.viewBinding.btnEpgDays.getText().toString());
        screen.viewBinding.btnSaveChanges.performClick();
        assertEquals(3, settings.getInt("automation_epg_days", 0));
        // First start: the catalogs and the guide are fetched and their times recorded.
        startApp();
        StandIn.waitFor(() -> CatalogSync.getOldestUpdate(context) > 0 && settings.getLong("epg_last_updated_millis", 0) > 0);
        // These counts are taken after the first start, so the second start's fetches can be
        // compared against them.
        int guides = asked("/xmltv.php?"), films = asked("action=get_vod_streams");
        // Four days later the guide (every 3 days) is due; the catalogs (every 2 days) are fresh.
        long aged = System.currentTimeMillis() - 4 * 86400000L;
        settings.edit().putLong("epg_last_updated_millis", aged).commit();
        startApp();
        // The wait ends only when the timestamp is more than a day newer than the aged value,
        // which happens only after a new refresh.
        StandIn.waitFor(() -> settings.getLong("epg_last_updated_millis", 0) > aged + 86400000L);
        assertEquals(guides + 1, asked("/xmltv.php?"));
        // The film list count is unchanged, so the second start did not fetch the catalogs again.
        assertEquals(films, asked("action=get_vod_streams"));
    }
}
