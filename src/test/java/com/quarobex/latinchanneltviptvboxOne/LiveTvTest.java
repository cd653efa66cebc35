/*
 * Tests the Live TV screen end to end against the test server: categories and channels, playback
 * and channel stepping, per-profile favourites, now/next from the short EPG, the fullscreen
 * settings, and the guide dialog. openLiveTv and the small static helpers are package-visible so
 * EpgSettingsTest reuses them. openLiveTv returns a running TvActivity controller that the caller
 * must close, as each test does with try-with-resources. The row helpers scroll the list and idle
 * the main looper first, so the requested view holder exists before it is used.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppPrefs;
import app.core.Channel;
import app.core.ChannelEntry;
import app.core.ProfileStore;
import app.core.EpgGuideDialog;
import app.core.EpgRowViewHolder;
import app.core.IptvApi;
import app.core.PlayerFactory;
import app.core.ProgramEntry;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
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

/** Live TV: categories and channels from the stand-in, playback, channel up/down, now/next, favourites. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    private Context context;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandIn.loginWithProfile(context);
        settings = context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE);
    }


    /** Home, then the rail's Live TV item, until the catalog from the stand-in is shown. */
    static ActivityController<TvActivity> openLiveTv() throws Exception {
        Intent next;
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            home.get().findViewById(R.id.navTv).performClick();
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertEquals(TvActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TvActivity> c = Robolectric.buildActivity(TvActivity.class, next).setup();
        StandIn.waitFor(() -> c.get().playlist != null && c.get().binding.loadingOverlay.getVisibility() == View.GONE);
        return c;
    }

    /**
     * Each entry is the category's name, a space, and its count, for example "Noticias 2", which
     * matches the labels the assertions expect.
     */
    static List<String> categories(TvActivity tv) {
        List<String> names = new ArrayList<>();
        for (Object category : tv.channelListAdapter.items) names.add(((Channel) category).name + " " + ((Channel) category).count);
        return names;
    }

    static List<String> channels(TvActivity tv) {
        List<String> names = new ArrayList<>();
        for (ChannelEntry channel : tv.channels) names.add(channel.name);
        return names;
    }

    /**
     * The first idle lets the scrolled row bind; the second lets the click's posted update refresh
     * the channel list.
     */
    static void pickCategory(TvActivity tv, int position) {
        tv.binding.categoryList.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        tv.binding.categoryList.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View channelRow(TvActivity tv, int position) {
        tv.binding.channelList.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return tv.binding.channelList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void railOpensLiveTvWithTheStandInsCategoriesAndChannelsLeavingBlockedOnesOut() throws Exception {
        // Infantil (3) blocked under parental control, as ParentalControlActivity stores it.
        new AppPrefs(context, 0).setBlockedCategories("tv", Set.of("3"));
        settings.edit().putBoolean("parental_control", true).commit();
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            assertEquals(List.of(context.getString(R.string.tv_cat_all_channels) + " 4", context.getString(R.string.tv_cat_favorites) + " 0",
                    context.getString(R.string.tv_cat_recent) + " 0", "Noticias 2", "Deportes 2"), categories(tv));
            assertEquals(List.of("Noticias 24", "Canal Economía", "Deportes Uno", "Fútbol Total"), channels(tv));
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_live_categories"));
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_live_streams"));

            pickCategory(tv, 4);
            assertEquals(List.of("Deportes Uno", "Fútbol Total"), channels(tv));
            assertEquals("Fútbol Total", ((TextView) channelRow(tv, 1).findViewById(R.id.channelName)).getText().toString());
        }
    }

    @Test
    public void aChannelPlaysItsStreamAndUpDownInFullscreenChangeChannel() throws Exception {
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            channelRow(tv, 2).performClick();
            // Playback uses the player kept in PlayerFactory.cachedPlayer rather than a new one.
            assertSame(PlayerFactory.cachedPlayer.get(), tv.player);
            assertEquals("Deportes Uno", tv.binding.channelInfoName.getText().toString());
            StandIn.waitForRequest("/live/demo/demo123/201.ts");

            // The playing channel clicked again opens fullscreen; up and down step through the list.
            channelRow(tv, 2).performClick();
            assertTrue(tv.fullscreen);
            // DPAD_DOWN moves from 201 to the next channel, 202, and the two UPs below go 202 to
            // 201 to 102.
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            assertEquals("202", tv.currentChannelId);
            assertEquals("Fútbol Total", tv.overlayController.binding.headerChannelName.getText().toString());
            StandIn.waitForRequest("/live/demo/demo123/202.ts");
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            assertEquals("102", tv.currentChannelId);

            // The HLS output format asks for the .m3u8 playlist of the channel.
            settings.edit().putString("allowed_output_formats", "m3u8").commit();
            tv.overlayController.binding.prevChannelButton.performClick();
            assertEquals("101", tv.currentChannelId);
            StandIn.waitForRequest("/live/demo/demo123/101.m3u8");

            // Back leaves fullscreen with the controls hidden, so there again down still steps.
            while (tv.fullscreen) tv.getOnBackPressedDispatcher().onBackPressed();
            channelRow(tv, 0).performClick();
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            assertEquals("102", tv.currentChannelId);
        }
    }

    @Test
    public void aLongPressedChannelIsAFavouriteOfTheProfileUntilPressedAgain() throws Exception {
        String favourites = context.getString(R.string.tv_cat_favorites);
        ProfileStore profiles = new ProfileStore(context, 16);
        String ana = profiles.getActiveOrDefaultProfile();
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            // performLongClick returns true when the long press was handled, and that long press
            // marks the channel as a favourite.
            assertTrue(channelRow(tv, 1).performLongClick());
            assertTrue(categories(tv).contains(favourites + " 1"));
            // Favourites is category position 1, and with one favourite it lists only Canal
            // Economía.
            pickCategory(tv, 1);
            assertEquals(List.of("Canal Economía"), channels(tv));
            assertEquals(View.VISIBLE, channelRow(tv, 0).findViewById(R.id.favoriteMark).getVisibility());
        }
        // Another profile has its own favourites; Ana's are still there when she is back.
        profiles.setActiveProfile(profiles.createProfile("Luis", 1).id);
        try (ActivityController<TvActivity> c = openLiveTv()) {
            assertTrue(categories(c.get()).contains(favourites + " 0"));
        }
        profiles.setActiveProfile(ana);
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            assertTrue(categories(tv).contains(favourites + " 1"));
            // A second long press on the same row removes the favourite again.
            channelRow(tv, 1).performLongClick();
            assertTrue(categories(tv).contains(favourites + " 0"));
        }
    }

    @Test
    public void aChannelWithoutGuideShowsNowAndNextFromTheShortEpg() throws Exception {
        List<String> titles = List.of("Noticiero Mediodía", "El Tiempo", "Entrevistas", "Resumen Informativo");
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            tv.playlist = tv.playlist.copyWithEpg(new HashMap<>()); // as a catalog without guide
            channelRow(tv, 0).performClick();
            StandIn.waitFor(() -> titles.contains(tv.binding.epgNowTitle.getText().toString()));
            assertTrue(StandIn.server().requests().contains(
                    "/player_api.php?username=demo&password=demo123&action=get_short_epg&stream_id=101&limit=4"));
            String now = tv.binding.epgNowTitle.getText().toString();
            // The titles repeat in order, so next is the title after now modulo four; if now is
            // "Resumen Informativo" (index 3), next is "Noticiero Mediodía" (index 0).
            assertEquals(titles.get((titles.indexOf(now) + 1) % titles.size()), tv.binding.epgNextTitle.getText().toString());
            // The row gets the guide too: its first chip is the programme on now.
            StandIn.waitFor(() -> now.equals(((TextView) channelRow(tv, 0).findViewById(R.id.epgChipTitle)).getText().toString()));
        }
        // A server that sends a title as plain text: it stays as it is.
        assertEquals("Noticias", IptvApi.decodeBase64Text("Noticias"));
    }

    @Test
    public void fullscreenSettingsAndAspectButtonApplyTheChoice() throws Exception {
        // Index 2 is 4:3, so one press of the aspect button moves it to index 3, Fill, and saves
        // that.
        settings.edit().putInt("live_aspect_ratio_index", 2).commit(); // 4:3; the button steps on to Fill
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            // The first click plays the channel and the second click on the playing row opens
            // fullscreen, where the overlay's buttons are used.
            channelRow(tv, 0).performClick();
            channelRow(tv, 0).performClick();
            LayoutLivePlayerOverlayBinding overlay = tv.overlayController.binding;
            overlay.settingsButton.performClick();
            assertEquals(View.VISIBLE, overlay.settingsOverlay.getVisibility());
            overlay.settingsContent.subtitleSizeRow.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
            assertEquals("28", overlay.settingsContent.subtitleSizeValue.getText().toString());
            assertEquals(28, settings.getInt("subtitle_font_size_sp", 0));

            overlay.aspectButton.performClick();
            assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, tv.binding.playerView.getResizeMode());
            assertEquals(3, settings.getInt("live_aspect_ratio_index", 0));
        }
    }

    @Test
    public void theInfoPanelOpensTheGuideOfTheXmltvSourcesShiftedByTheSetting() throws Exception {
        String base = StandIn.server().baseUrl();
        new AppPrefs(context, 0).setEpgExtraSources(new ArrayList<>(List.of(base + "/epg/custom.xml")));
        // The shift of 2 hours is read when the guide is shown and moves every listed start time
        // later.
        settings.edit().putInt("epg_time_shift_hours", 2).commit();
        try (ActivityController<TvActivity> c = openLiveTv()) {
            TvActivity tv = c.get();
            // Fútbol Total (row 3) has its programmes only in the custom source.
            StandIn.waitFor(() -> !tv.programsFor(tv.channels.get(3)).isEmpty());
            assertTrue(StandIn.server().requests().contains("/xmltv.php?username=demo&password=demo123"));
            channelRow(tv, 3).performClick();
            // A tap on the programme info (OK on the focused panel with a remote) opens the guide.
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down and an up at the same point and the same time make a tap on the info
                // panel, and that tap opens the guide dialog.
                tv.binding.channelInfoScroll.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
            }
            EpgGuideDialog guide = (EpgGuideDialog) ShadowDialog.getLatestDialog();
            assertTrue(guide.isShowing() && guide == tv.epgDialog);
            ShadowLooper.idleMainLooper();
            List<String> titles = List.of("Fútbol: Clásico Regional", "Tertulia Futbolera", "Goles de la Semana");
            RecyclerView list = guide.guideList;
            list.measure(0, 0);
            // The list is laid out 2000 px tall so that more than two programme rows are bound.
            list.layout(0, 0, 1000, 2000);
            assertTrue(list.getChildCount() > 2);
            for (int i = 0; i < list.getChildCount(); i++) {
                EpgRowViewHolder row = (EpgRowViewHolder) list.getChildViewHolder(list.getChildAt(i));
                // The row's adapter position indexes guide.channels, which here holds this
                // channel's ProgramEntry items.
                ProgramEntry program = (ProgramEntry) guide.channels.get(row.getBindingAdapterPosition());
                assertTrue(titles.contains(row.titleView.getText().toString()));
                assertEquals(program.title, row.titleView.getText().toString());
                // Times are shown two hours later, as the shift setting asks.
                assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(program.startTime + 7200000L)),
                        row.startView.getText().toString());
            }
        }
    }
}
