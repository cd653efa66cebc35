/*
 * Exercises the film screens under Robolectric: MoviesActivity reached from the home rail,
 * MovieDetailActivity with its trailer dialog, and MoviePlayerActivity, all fed by the StandIn
 * server. setUp stores a signed-in session with a profile before each test, so request paths carry
 * demo/demo123, and tests compare them with the server's recorded requests. Intents captured from
 * one activity are handed to Robolectric to build the next, since nothing launches them
 * automatically, and StandIn.waitFor holds each step until asynchronously loaded data appears.
 * Recents, favourites, resume positions and playback speed are checked through the views and
 * through AppPrefs.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.media3.ui.AspectRatioFrameLayout;
import app.core.AppPrefs;
import app.core.LiveCategory;
import app.core.LiveStream;
import app.core.TrailerDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Films: browse and search, favourites and recents, detail, trailer, play with resume. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    /**
     * Application context, set before every test; used for preferences and string resources.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Stores a session and a chosen profile before each test; the paths asserted below contain
        // its demo/demo123 credentials.
        StandIn.loginWithProfile(context);
    }


    /** Home, then the rail's Movies item, until the catalog from the stand-in is shown. */
    private ActivityController<MoviesActivity> openMovies() throws Exception {
        // Captures the intent the rail click starts; the home controller is closed once it is
        // taken.
        Intent next;
        try (ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup()) {
            home.get().findViewById(R.id.navMovies).performClick();
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertEquals(MoviesActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent builds MoviesActivity, since Robolectric records started activities
        // without launching them.
        ActivityController<MoviesActivity> c = Robolectric.buildActivity(MoviesActivity.class, next).setup();
        // The catalog loads asynchronously; the controller is returned only once it is non-null,
        // so callers see categories and films.
        StandIn.waitFor(() -> c.get().getCatalog() != null);
        return c;
    }

    /**
     * Film names in list order, for comparing with expected lists.
     */
    private static List<String> names(List<LiveStream> films) {
        List<String> out = new ArrayList<>();
        for (LiveStream f : films) out.add(f.name);
        return out;
    }

    private static void pickCategory(MoviesActivity movies, String name) {
        // Finds the category by exact name; a name not in the adapter fails the test with an
        // AssertionError.
        List<?> categories = movies.categoryAdapter.getItems();
        for (int i = 0; i < categories.size(); i++) {
            if (((LiveCategory) categories.get(i)).name.equals(name)) {
                // Idling before and after the scroll lets layout run so the row at i is bound;
                // findViewHolderForAdapterPosition returns null for a row not laid out.
                ShadowLooper.idleMainLooper();
                movies.binding.categoryList.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                movies.binding.categoryList.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private ActivityController<MovieDetailActivity> openDetail(String id) throws Exception {
        // The detail screen receives only the movie_id extra and loads its details itself.
        Intent intent = new Intent(context, MovieDetailActivity.class).putExtra("movie_id", id);
        ActivityController<MovieDetailActivity> c = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
        StandIn.waitFor(() -> c.get().movieDetails != null);
        // One more second of looper time lets UI work posted after the details arrive run before
        // the test looks at the views.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return c;
    }

    @Test
    public void railOpensMoviesWithTheStandInsCategoriesAndFilms() throws Exception {
        try (ActivityController<MoviesActivity> c = openMovies()) {
            MoviesActivity movies = c.get();
            List<String> categories = new ArrayList<>();
            for (Object category : movies.categoryAdapter.getItems()) categories.add(((LiveCategory) category).name);
            // Only the last three entries are compared, since the list also holds other entries
            // such as Favorites and Recently watched.
            assertEquals(List.of("Acción", "Comedia", "Drama"), categories.subList(categories.size() - 3, categories.size()));
            assertEquals(6, movies.movieAdapter.getItemCount());
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_vod_categories"));
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_vod_streams"));

            // Picking Comedia narrows the six films to its two and sets the header title.
            pickCategory(movies, "Comedia");
            assertEquals("Comedia", movies.binding.moviesHeader.categoryTitle.getText().toString());
            assertEquals(List.of("La Boda de Mi Vecino", "Tres Tíos en Apuros"), names(movies.getFilteredMovies()));
        }
    }

    @Test
    public void searchNarrowsTheCategoryByName() throws Exception {
        try (ActivityController<MoviesActivity> c = openMovies()) {
            MoviesActivity movies = c.get();
            movies.binding.moviesHeader.searchButton.performClick();
            assertEquals(View.VISIBLE, movies.binding.searchOverlay.getVisibility());
            // Padding and upper case still match Mareas: the query is trimmed and compared without
            // regard to case.
            movies.binding.searchInput.setText("  MAREAS ");
            assertEquals(List.of("Mareas"), names(movies.getFilteredMovies()));
            // The search stays inside the chosen category; nothing found shows the empty message.
            movies.closeSearch();
            pickCategory(movies, "Comedia");
            movies.binding.searchInput.setText("tren");
            // "tren" matches a film in another category, yet Comedia has none, so the list is
            // empty.
            assertTrue(movies.getFilteredMovies().isEmpty());
            assertEquals(View.VISIBLE, movies.binding.emptyMessage.getVisibility());
        }
    }

    @Test
    public void openedFilmsAreRecentAndTheDetailsStarMakesAFavourite() throws Exception {
        try (ActivityController<MoviesActivity> c = openMovies()) {
            MoviesActivity movies = c.get();
            pickCategory(movies, "Drama");
            ShadowLooper.idleMainLooper();
            // Position 1 is clicked before position 0, giving two opened films in a known order.
            movies.binding.moviesGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
            movies.binding.moviesGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Intents come back newest first, so last holds the position-0 film (1006) and first
            // the position-1 film (1005).
            Intent last = shadowOf(movies).getNextStartedActivity();
            Intent first = shadowOf(movies).getNextStartedActivity();
            assertEquals(MovieDetailActivity.class.getName(), first.getComponent().getClassName());
            assertEquals("1005", first.getStringExtra("movie_id"));
            assertEquals("1006", last.getStringExtra("movie_id"));
            pickCategory(movies, "Recently watched");
            // Recents list newest first: 1006, opened last, comes before Mareas, 1005.
            assertEquals(List.of("Cartas a Valparaíso", "Mareas"), names(movies.getFilteredMovies()));

            // The detail screen is built from the first intent, so the star marks 1005, which is
            // Mareas.
            try (ActivityController<MovieDetailActivity> d = Robolectric.buildActivity(MovieDetailActivity.class, first).setup()) {
                StandIn.waitFor(() -> d.get().movieDetails != null);
                d.get().binding.favoriteButton.performClick();
                // After the click the button offers removal, showing the film is now a favourite.
                assertEquals(context.getString(R.string.btn_remove_favorites), d.get().binding.favoriteButton.getText().toString());
            }
            pickCategory(movies, "Favorites");
            assertEquals(List.of("Mareas"), names(movies.getFilteredMovies()));
        }
    }

    @Test
    public void detailShowsTheStandInsInfoAndRecommendations() throws Exception {
        try (ActivityController<MovieDetailActivity> c = openDetail("1001")) {
            MovieDetailActivity detail = c.get();
            assertTrue(StandIn.server().requests().contains("/player_api.php?username=demo&password=demo123&action=get_vod_info&vod_id=1001"));
            assertEquals("El Último Tren", detail.binding.movieTitle.getText().toString());
            assertTrue(detail.binding.plotText.getText().toString().contains("robo a bordo del último tren nocturno"));
            assertTrue(detail.binding.castText.getText().toString().contains("Luis Ortega, Ana Beltrán"));
            // Rating shown as five star characters, with a half star for the fraction.
            assertEquals("★★★½☆", detail.binding.ratingStars.getText().toString());
            assertEquals(View.VISIBLE, detail.binding.trailerButton.getVisibility());
            // The loading overlay is hidden once details are shown.
            assertEquals(View.GONE, detail.binding.loadingOverlay.getVisibility());
            // Recommendations: the other films of its category.
            StandIn.waitFor(() -> detail.recommendedAdapter.getItemCount() > 0);
            assertEquals(List.of("Ciudad de Humo"), names(detail.recommendedAdapter.getItems()));
        }
    }

    @Test
    public void trailerAsksTheVideoServiceAndClosesWhenItCannotBeHad() throws Exception {
        try (ActivityController<MovieDetailActivity> c = openDetail("1001")) {
            MovieDetailActivity detail = c.get();
            detail.binding.trailerButton.performClick();
            // The dialog is held in loadingDialog while it shows, with the video id taken from the
            // film's details.
            TrailerDialog dialog = detail.loadingDialog;
            assertTrue(dialog.isShowing());
            assertEquals("stubTrailer01", dialog.videoId);
            // The embedded player reports an error: the dialog looks the video up itself, which
            // cannot be had here, and closes.
            dialog.handleError();
            StandIn.waitFor(() -> !dialog.isShowing());
            // Closing the dialog also clears the activity's reference to it.
            assertNull(detail.loadingDialog);
        }
        try (ActivityController<MovieDetailActivity> c = openDetail("1002")) {
            // Film 1002 has no trailer, so the button is hidden.
            assertEquals(View.GONE, c.get().binding.trailerButton.getVisibility());
        }
    }

    /** Plays the intent until the player has asked for the film and run a little, then leaves; the saved position. */
    private void playAndLeave(Intent play, long expectedStart, long before) throws Exception {
        // The intent must target the player; its start position must lie in [expectedStart,
        // before).
        assertEquals(MoviePlayerActivity.class.getName(), play.getComponent().getClassName());
        try (ActivityController<MoviePlayerActivity> c = Robolectric.buildActivity(MoviePlayerActivity.class, play).setup()) {
            MoviePlayerActivity player = c.get();
            // The DASH attempt is answered on another thread; the film is set once it has failed.
            StandIn.waitFor(() -> player.player.getMediaItemCount() > 0);
            long start = player.player.getCurrentPosition();
            assertTrue(start >= expectedStart && start < before);
            // 104 * 60000 ms is a 104-minute duration; a position past expectedStart shows
            // playback has moved on.
            StandIn.waitFor(() -> player.player.getDuration() == 104 * 60000L && player.player.getCurrentPosition() > expectedStart);
            // Pause and stop take the player through its leaving steps before the controller
            // closes.
            c.pause().stop();
        }
    }

    @Test
    public void playingAsksForTheFilmAndResumesWhereItWasLeft() throws Exception {
        try (ActivityController<MovieDetailActivity> c = openDetail("1001")) {
            MovieDetailActivity detail = c.get();
            // AppPrefs(detail, 1) reads playback progress keyed by film id.
            AppPrefs progress = new AppPrefs(detail, 1);
            // With no saved position the restart button is hidden.
            assertEquals(View.GONE, detail.binding.restartButton.getVisibility());
            detail.binding.playButton.performClick();
            playAndLeave(shadowOf(detail).getNextStartedActivity(), 0, 60000);
            // The film itself is requested at /movie/<user>/<password>/<id>.mp4.
            assertTrue(StandIn.server().requests().contains("/movie/demo/demo123/1001.mp4"));
            long saved = progress.getPlaybackPosition("1001");
            assertTrue(saved > 0);

            // Pausing and resuming makes the detail screen read the saved position again, turning
            // Play into Resume and showing Restart.
            c.pause().resume();
            assertEquals(context.getString(R.string.btn_resume), detail.binding.playButton.getText().toString());
            assertEquals(View.VISIBLE, detail.binding.restartButton.getVisibility());
            detail.binding.playButton.performClick();
            // The second play starts at or after saved and below saved + 60000, and leaving stores
            // a later position.
            playAndLeave(shadowOf(detail).getNextStartedActivity(), saved, saved + 60000);
            assertTrue(progress.getPlaybackPosition("1001") > saved);

            // Restart drops the saved position and starts from the beginning.
            detail.binding.restartButton.performClick();
            // The film's entry is gone from the progress JSON, so the following play must start
            // from 0.
            assertFalse(progress.getPlaybackProgressJson().has("1001"));
            playAndLeave(shadowOf(detail).getNextStartedActivity(), 0, 60000);
        }
    }

    @Test
    public void playerSettingsSpeedAndAspectApplyToThePlayer() throws Exception {
        try (ActivityController<MovieDetailActivity> d = openDetail("1001")) {
            d.get().binding.playButton.performClick();
            Intent play = shadowOf(d.get()).getNextStartedActivity();
            try (ActivityController<MoviePlayerActivity> c = Robolectric.buildActivity(MoviePlayerActivity.class, play).setup()) {
                MoviePlayerActivity player = c.get();
                // The player is ready for the settings once its duration is known.
                StandIn.waitFor(() -> player.player.getDuration() > 0);
                player.binding.vodBtnTopSettings.performClick();
                assertEquals(View.VISIBLE, player.binding.vodSettingsOverlay.getVisibility());
                // Tapping the overlay itself closes it.
                player.binding.vodSettingsOverlay.performClick();
                assertEquals(View.GONE, player.binding.vodSettingsOverlay.getVisibility());

                player.binding.vodBtnSpeed.performClick();
                AlertDialog speeds = ShadowAlertDialog.getLatestAlertDialog();
                // Item 5 of the list is 1.5x here; picking it closes the dialog, sets the player
                // speed and stores "1.5x" in the general preferences.
                shadowOf(speeds).clickOnItem(5);
                assertFalse(speeds.isShowing());
                assertEquals(1.5f, player.player.getPlaybackParameters().speed, 0f);
                assertEquals("1.5x", new AppPrefs(context, 0).prefs.getString("pref.using_playback_speed", null));
                assertTrue(player.binding.vodSpeedLabel.getText().toString().contains("1.5x"));

                // Original, 16:9, 4:3, then fill.
                for (int i = 0; i < 3; i++) player.binding.vodBtnAspect.performClick();
                assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.binding.playerView.getResizeMode());
                player.binding.vodBtnAspect.performClick();
                assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.binding.playerView.getResizeMode());
            }
            // The next film starts at the saved speed.
            try (ActivityController<MoviePlayerActivity> c = Robolectric.buildActivity(MoviePlayerActivity.class, play.putExtra("movie_id", "1002")).setup()) {
                assertEquals(1.5f, c.get().player.getPlaybackParameters().speed, 0f);
            }
        }
    }
}
