package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StandIn.loginWithProfile(context);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void detail() throws Exception {
        Intent in = new Intent(context, SeriesDetailActivity.class).putExtra("series_id", "501");
        try (ActivityController<SeriesDetailActivity> c = Robolectric.buildActivity(SeriesDetailActivity.class, in).setup()) {
            SeriesDetailActivity a = c.get();
            waitFor(() -> a.seriesDetail != null);
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            System.out.println("DET " + a.seriesDetail);
            System.out.println("TITLE " + a.binding.seriesTitle.getText() + " | " + a.binding.plotText.getText() + " | " + a.binding.seasonButton.getText() + " | " + a.binding.episodesSectionTitle.getText() + " grid " + a.binding.episodesGrid.getChildCount() + " play " + a.binding.playButton.getText() + " overlay " + a.binding.loadingOverlay.getVisibility() + " finishing " + a.isFinishing());
            a.binding.seasonButton.performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d + " showing " + d.isShowing());
            androidx.recyclerview.widget.RecyclerView sl = d.findViewById(R.id.seasonList);
            System.out.println("SEASONROWS " + sl.getChildCount());
            sl.getChildAt(1).findViewById(R.id.seasonOptionText).performClick();
            ShadowLooper.idleMainLooper();
            System.out.println("AFTERPICK showing " + d.isShowing() + " season " + a.seasonNumber + " btn " + a.binding.seasonButton.getText() + " | " + a.binding.episodesSectionTitle.getText() + " grid " + a.binding.episodesGrid.getChildCount());
            a.binding.favoriteButton.performClick();
            System.out.println("FAV " + a.binding.favoriteButton.getText() + " " + context.getSharedPreferences("latinchannel_series_" + new app.core.Dispatcher2(context, 16).getActiveOrDefaultProfile(), 0).getAll());
            a.binding.episodesGrid.getChildAt(0).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("NEXT " + next + " " + next.getExtras());
            a.binding.playButton.performClick();
            next = shadowOf(a).getNextStartedActivity();
            System.out.println("NEXTP " + next + " " + next.getExtras());
        }
    }

    @Test
    public void play() throws Exception {
        Intent in = new Intent(context, SeriesPlayerActivity.class).putExtra("series_id", "501").putExtra("season", 1)
                .putExtra("episode_num", 1).putExtra("episode_id", "50111").putExtra("container_extension", "mp4").putExtra("title", "Hospital Central Sur");
        try (ActivityController<SeriesPlayerActivity> c = Robolectric.buildActivity(SeriesPlayerActivity.class, in).setup()) {
            SeriesPlayerActivity a = c.get();
            waitFor(() -> !a.getEpisodes().isEmpty());
            for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            System.out.println("REQ " + StandIn.server().requests());
            System.out.println("STATE idx=" + a.getCurrentIndex() + " direct=" + a.getUseDirectUrl() + " load=" + a.getLoadState() + " ps=" + a.getMediaPlayer().getPlaybackState() + " err=" + a.getMediaPlayer().getPlayerError() + " item=" + (a.getMediaPlayer().getCurrentMediaItem() == null ? null : a.getMediaPlayer().getCurrentMediaItem().localConfiguration.uri));
            System.out.println("NEXTBTN " + a.binding.vodBtnNext.getVisibility() + " prev " + a.binding.vodBtnPrev.getVisibility());
            a.getMediaPlayer().seekTo(5000);
            for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(50);
              System.out.println("T " + i + " pos=" + a.getMediaPlayer().getCurrentPosition() + " dur=" + a.getMediaPlayer().getDuration() + " ps=" + a.getMediaPlayer().getPlaybackState() + " playing=" + a.getMediaPlayer().isPlaying() + " overlay=" + a.binding.vodNextEpisodeOverlay.getVisibility() + " ep=" + a.getEpisodeId() + " err=" + a.getMediaPlayer().getPlayerError()); }
            a.binding.vodBtnNext.performClick();
            for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            System.out.println("STATE2 idx=" + a.getCurrentIndex() + " ep=" + a.getEpisodeId() + " direct=" + a.getUseDirectUrl() + " item=" + (a.getMediaPlayer().getCurrentMediaItem() == null ? null : a.getMediaPlayer().getCurrentMediaItem().localConfiguration.uri));
            System.out.println("REQ2 " + StandIn.server().requests());
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "television")
    public void browseTv() throws Exception { browse(); }

    @Test
    public void browse() throws Exception {
        try (ActivityController<SeriesActivity> c = Robolectric.buildActivity(SeriesActivity.class).setup()) {
            SeriesActivity a = c.get();
            waitFor(() -> a.currentState != null);
            System.out.println("CATS " + a.categoryAdapter.getItems());
            System.out.println("VISIBLE " + a.getVisibleSeries());
            System.out.println("REQ " + StandIn.server().requests());
            androidx.recyclerview.widget.RecyclerView cats = a.binding.categoryList;
            System.out.println("CATCHILD " + cats.getChildCount() + " grid " + a.binding.seriesGrid.getChildCount());
            for (int i = 0; i < cats.getChildCount(); i++) {
                View row = cats.getChildAt(i);
                android.widget.TextView t = row.findViewById(R.id.categoryName);
                if (t.getText().toString().equals("Drama")) row.performClick();
            }
            ShadowLooper.idleMainLooper();
            System.out.println("VISIBLE2 " + a.getVisibleSeries() + " grid " + a.binding.seriesGrid.getChildCount());
            a.binding.seriesHeader.searchButton.performClick();
            ShadowLooper.idleMainLooper();
            System.out.println("OVERLAY " + a.binding.searchOverlay.getVisibility());
            a.binding.searchInput.setText("pérez");
            ShadowLooper.idleMainLooper();
            System.out.println("SEARCH " + a.getVisibleSeries() + " grid " + a.binding.seriesGrid.getChildCount());
            a.binding.searchInput.setText("");
            for (int i = 0; i < cats.getChildCount(); i++) {
                View row = cats.getChildAt(i);
                android.widget.TextView t = row.findViewById(R.id.categoryName);
                if (t.getText().toString().equals("All series")) row.performClick();
            }
            a.binding.searchInput.setText("pérez");
            ShadowLooper.idleMainLooper();
            System.out.println("SEARCH2 " + a.getVisibleSeries() + " grid " + a.binding.seriesGrid.getChildCount());
            a.binding.searchInput.onEditorAction(3);
            ShadowLooper.idleMainLooper();
            System.out.println("OVERLAY2 " + a.binding.searchOverlay.getVisibility());
            a.binding.seriesGrid.getChildAt(0).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("NEXT " + next + " " + next.getExtras());
        }
    }
}
