/*
 * Walks the series section through three activities, each built from an Intent. SeriesActivity
 * covers category and search filtering, SeriesDetailActivity covers the season picker and the
 * episode grid, and SeriesPlayerActivity covers stream requests and moving on to the next episode.
 * Each test checks both the screen state and the request paths recorded by StandIn's server.
 * StandIn.waitFor is used wherever loading is asynchronous. The extras one screen sends
 * (series_id, episode_id, season) are the ones the next test passes in by hand.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.SeriesCategory;
import app.core.SeriesItem;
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
import stubs.XtreamServer;

/** Series: browse and search, detail with seasons and episodes, episode player with auto-next. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandIn.loginWithProfile(context);
    }


    private static List<String> names(List<SeriesItem> series) {
        List<String> out = new ArrayList<>();
        for (SeriesItem s : series) out.add(s.name);
        return out;
    }

    /**
     * Only rows that are laid out are searched. Idling after the click lets the filter apply
     * before the caller asserts.
     */
    private static void pickCategory(SeriesActivity a, String name) {
        RecyclerView cats = a.binding.categoryList;
        for (int i = 0; i < cats.getChildCount(); i++) {
            View row = cats.getChildAt(i);
            if (((TextView) row.findViewById(R.id.categoryName)).getText().toString().equals(name)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void railOpensSeriesWhereACategoryAndASearchNarrowTheStandInsSeries() throws Exception {
        Intent next;
        // Home is built only to capture the intent started by its series rail button.
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            home.get().findViewById(R.id.navSeries).performClick();
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertEquals(SeriesActivity.class.getName(), next.getComponent().getClassName());
        try (ActivityController<SeriesActivity> c = Robolectric.buildActivity(SeriesActivity.class, next).setup()) {
            SeriesActivity a = c.get();
            // currentState stays null until the categories and the series have both loaded.
            StandIn.waitFor(() -> a.currentState != null);
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_series_categories"));
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_series"));
            List<String> categories = new ArrayList<>();
            for (Object category : a.categoryAdapter.getItems()) categories.add(((SeriesCategory) category).name);
            // Only the last three categories are compared, because other entries such as "All
            // series", picked later, come before them.
            assertEquals(List.of("Comedia", "Documentales", "Drama"), categories.subList(categories.size() - 3, categories.size()));
            // With no category or search picked, all 3 series are visible.
            assertEquals(3, a.getVisibleSeries().size());

            pickCategory(a, "Drama");
            assertEquals(List.of("Hospital Central Sur"), names(a.getVisibleSeries()));
            // The search stays inside the chosen category.
            a.binding.seriesHeader.searchButton.performClick();
            assertEquals(View.VISIBLE, a.binding.searchOverlay.getVisibility());
            a.binding.searchInput.setText("pérez");
            // The search is combined with the category: "pérez" matches nothing inside Drama.
            assertTrue(a.getVisibleSeries().isEmpty());
            a.binding.searchInput.setText("");
            pickCategory(a, "All series");
            a.binding.searchInput.setText("pérez");
            // Back under "All series", the same query finds the accented title "Los Pérez".
            assertEquals(List.of("Los Pérez"), names(a.getVisibleSeries()));
            // Idles so the grid rebinds to the filtered result before its first child is clicked.
            ShadowLooper.idleMainLooper();
            a.binding.seriesGrid.getChildAt(0).performClick();
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(SeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("502", detail.getStringExtra("series_id"));
        }
    }

    @Test
    public void detailShowsTheSeasonsAndTheEpisodesOfThePickedSeason() throws Exception {
        Intent in = new Intent(context, SeriesDetailActivity.class).putExtra("series_id", "501");
        try (ActivityController<SeriesDetailActivity> c = Robolectric.buildActivity(SeriesDetailActivity.class, in).setup()) {
            SeriesDetailActivity a = c.get();
            // Three episodes are expected in the grid before any season is picked.
            StandIn.waitFor(() -> a.seriesDetail != null && a.binding.episodesGrid.getChildCount() == 3);
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_series_info&series_id=501"));
            assertEquals("Hospital Central Sur", a.binding.seriesTitle.getText().toString());
            assertTrue(a.binding.plotText.getText().toString().contains("médicos de urgencias"));
            assertEquals(2, a.seriesDetail.seasons.size());

            a.binding.seasonButton.performClick();
            ShadowLooper.idleMainLooper();
            Dialog picker = ShadowDialog.getLatestDialog();
            RecyclerView seasons = picker.findViewById(R.id.seasonList);
            assertEquals(2, seasons.getChildCount());
            // Picking the second season row sets seasonNumber 2, and the grid shows that season's
            // 2 episodes.
            seasons.getChildAt(1).findViewById(R.id.seasonOptionText).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(picker.isShowing());
            assertEquals(2, a.seasonNumber);
            assertEquals(2, a.binding.episodesGrid.getChildCount());

            a.binding.episodesGrid.getChildAt(0).performClick();
            Intent play = shadowOf(a).getNextStartedActivity();
            assertEquals(SeriesPlayerActivity.class.getName(), play.getComponent().getClassName());
            // The first episode of season 2 is sent as episode_id "50121", along with its season
            // number.
            assertEquals("50121", play.getStringExtra("episode_id"));
            assertEquals(2, play.getIntExtra("season", 0));
        }
    }

    @Test
    public void playingAnEpisodeAsksForItsStreamAndTheNextEpisodeFollows() throws Exception {
        // The extras match what the detail screen sends, plus episode_num, container_extension and
        // title.
        Intent in = new Intent(context, SeriesPlayerActivity.class).putExtra("series_id", "501").putExtra("season", 1)
                .putExtra("episode_num", 1).putExtra("episode_id", "50111").putExtra("container_extension", "mp4")
                .putExtra("title", "Hospital Central Sur");
        try (ActivityController<SeriesPlayerActivity> c = Robolectric.buildActivity(SeriesPlayerActivity.class, in).setup()) {
            SeriesPlayerActivity a = c.get();
            // Five episodes are the 3 plus 2 seen across the two seasons in the detail test. A
            // positive duration means the media has loaded.
            StandIn.waitFor(() -> a.getEpisodes().size() == 5 && a.getMediaPlayer().getDuration() > 0);
            // Even with an "mp4" container extra, the player asks for a DASH manifest and a
            // license for the episode.
            assertTrue(StandIn.server().requests().contains("/series_dash/demo/demo123/50111.mpd"));
            assertTrue(StandIn.server().requests().contains("/license/demo/demo123/50111"));
            assertEquals(View.VISIBLE, a.binding.vodBtnNext.getVisibility());

            // Near its end the episode runs out and the next one starts by itself.
            a.getMediaPlayer().seekTo(a.getMediaPlayer().getDuration() - 1000);
            StandIn.waitFor(() -> "50112".equals(a.getEpisodeId()) && a.getMediaPlayer().getDuration() > 0);
            assertEquals(1, a.getCurrentIndex());
            assertTrue(StandIn.server().requests().contains("/series_dash/demo/demo123/50112.mpd"));

            // The next button moves on to 50113, and its manifest is then requested.
            a.binding.vodBtnNext.performClick();
            StandIn.waitFor(() -> "50113".equals(a.getEpisodeId()));
            XtreamServer server = StandIn.server();
            StandIn.waitFor(() -> server.requests().contains("/series_dash/demo/demo123/50113.mpd"));
        }
    }
}
