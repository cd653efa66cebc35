/*
 * A runnable the movie player controller uses for two repeating jobs, picked by kind. Kind 0
 * counts down the next-episode overlay once a second while the overlay is visible and the panel is
 * open, and calls dismissSettings at zero. Any other kind ticks every 500 ms: it refreshes the
 * seek bar and time labels and invokes the primary callback. With autoplay on, it also opens the
 * next-episode overlay near the end of playback and starts a kind-0 ticker. Both kinds read and
 * write the controller's fields directly and repost themselves on its handler.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PlayerTicker implements Runnable {
    /**
     * 0 selects the countdown; any other value selects the progress tick.
     */
    public final int kind;
    public final MoviePlayerController owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Counts down the "next episode" overlay once per second.
                MoviePlayerController controller = this.owner;
                // If the overlay was hidden or the panel closed, the countdown ends simply by not
                // reposting itself.
                if (controller.binding.vodNextEpisodeOverlay.getVisibility() == View.VISIBLE && !controller.panelClosed) {
                    int remaining = controller.nextCountdown - 1;
                    controller.nextCountdown = remaining;
                    // At zero, dismissSettings runs instead of another repost.
                    if (remaining <= 0) {
                        controller.dismissSettings();
                    } else {
                        TextView countdownView = controller.binding.vodNextEpisodePlay;
                        countdownView.setText(controller.activity.getString(R.string.player_next_in, remaining));
                        // Re-arms this same runnable, so the label drops by one each second.
                        controller.handler.postDelayed(this, 1000L);
                    }
                }
                return;
            }
            default: {
                // Updates the progress bar and shows the next episode prompt near the end.
                MoviePlayerController controller = this.owner;
                boolean scrubbing = controller.seeking;
                Handler handler = controller.handler;
                // While the seek bar is dragged or a held seek runs, the UI is left alone, but the tick still
                // reposts below so updates resume afterwards.
                if (!scrubbing && controller.seekDirection == 0) {
                    ExoPlayer player = controller.player;
                    if (player != null) {
                        long duration = controller.getDuration(player);
                        long position = player.getCurrentPosition();
                        // A negative position counts as 0, so the bar never goes below empty.
                        if (position < 0L) {
                            position = 0L;
                        }
                        if (duration > 0L) {
                            ActivityMoviePlayerBinding binding = controller.binding;
                            ProgressBar progressBar = binding.vodSeekbar;
                            // Scales the position to the bar's range in long arithmetic before the
                            // cast. With max 1000, position 30,000 ms and duration 120,000 ms, the
                            // bar shows 250.
                            progressBar.setProgress((int) (progressBar.getMax() * position / duration));
                            controller.updateTimeLabels(position, duration);
                            if (!controller.closeRequested && !controller.panelClosed) {
                                AppPrefs settings = controller.preferences;
                                // The overlay is considered only with autoplay on, a pending next
                                // item and no overlay already started. actionPending is what stops
                                // it reopening on every tick.
                                if (settings != null && settings.isAutoplayEpisode() && controller.hasPendingAction && !controller.actionPending) {
                                    Player statePlayer = controller.player;
                                    // State 3 is Player.STATE_READY, and the position must also be
                                    // at least 2 seconds in.
                                    if (statePlayer != null && statePlayer.getPlaybackState() == 3 && duration > 0L && position > 0L && position >= 2000L) {
                                        long remaining = duration - position;
                                        long countdownWindow = settings.getAutoplaySeconds() * 1000L;
                                        // Fires when the time left fits the autoplay window. With
                                        // 10 seconds set, a 3,600,000 ms video at 3,592,000 ms
                                        // leaves 8,000 ms and opens the overlay.
                                        if (0L <= remaining && remaining <= countdownWindow && !controller.closeRequested && !controller.panelClosed) {
                                            if (settings.isAutoplayEpisode()) {
                                                String title = controller.pendingSubtitle;
                                                // With no pending subtitle nothing is shown and
                                                // actionPending stays false, so the check repeats on
                                                // the next tick.
                                                if (title != null) {
                                                    controller.actionPending = true;
                                                    controller.nextCountdown = settings.getAutoplaySeconds();
                                                    controller.hideControls(true);
                                                    binding.vodNextEpisodeTitle.setText(title);
                                                    String thumbnailUrl = controller.pendingTitle;
                                                    ImageView thumbnailView = binding.vodNextEpisodeThumb;
                                                    // pendingTitle is used as the thumbnail's image
                                                    // data. A null or blank value hides the thumbnail
                                                    // view instead.
                                                    if (thumbnailUrl != null && !StringsKt.isBlank(thumbnailUrl)) {
                                                        String url = controller.pendingTitle;
                                                        // Uses 160 x 90 dp when the thumbnail view has no
                                                        // size yet.
                                                        Pair size = MediaUtils.resolveViewSize(thumbnailView, 160.0F, 90.0F);
                                                        int width = ((Number) size.getFirst()).intValue();
                                                        int height = ((Number) size.getSecond()).intValue();
                                                        ImageLoader requestManager = IptvApi.getDatabase(thumbnailView.getContext());
                                                        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(thumbnailView.getContext());
                                                        imageRequestBuilder.data(url);
                                                        imageRequestBuilder.target(thumbnailView);
                                                        MediaUtils.applyImageSize(imageRequestBuilder, width, height);
                                                        imageRequestBuilder.crossfade(true);
                                                        requestManager.enqueue(imageRequestBuilder.build());
                                                        thumbnailView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        thumbnailView.setVisibility(View.GONE);
                                                    }
                                                    TextView countdownView = binding.vodNextEpisodePlay;
                                                    countdownView.setText(controller.activity.getString(R.string.player_next_in, controller.nextCountdown));
                                                    binding.vodNextEpisodeOverlay.setVisibility(View.VISIBLE);
                                                    binding.vodNextEpisodePlay.requestFocus();
                                                    // Removes the previously stored countdown before
                                                    // posting a new one, so only the latest stays
                                                    // scheduled.
                                                    PlayerTicker pending = controller.pendingRunnable;
                                                    if (pending != null) {
                                                        handler.removeCallbacks(pending);
                                                    }
                                                    controller.pendingRunnable = new PlayerTicker(controller, 0);
                                                    handler.postDelayed(controller.pendingRunnable, 1000L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ((Function0) controller.primaryCallback).invoke();
                // The primary callback above runs on every tick, even while scrubbing or with no
                // player. This loop ends only when the runnable is removed from the handler.
                handler.postDelayed(this, 500L);
                return;
            }
        }
    }

    public PlayerTicker(MoviePlayerController moviePlayerController, int i) {
        this.kind = i;
        this.owner = moviePlayerController;
    }
}
