package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

/**
 * One runnable with two behaviours: kind 0 counts down the next-episode overlay, and any other
 * kind is the progress ticker. Each reposts itself on the controller's handler.
 */
public final class PlayerTicker implements Runnable {
    public final int kind;
    public final MoviePlayerController owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Counts down the "next episode" overlay once per second.
                MoviePlayerController controller = this.owner;
                // Hiding the overlay or finishing stops the countdown, because nothing reposts it.
                if (controller.binding.nextEpisodeOverlay.getVisibility() == View.VISIBLE && !controller.finishing) {
                    int remaining = controller.nextCountdown - 1;
                    controller.nextCountdown = remaining;
                    if (remaining <= 0) {
                        // At zero it plays the next episode and does not repost.
                        controller.playNext();
                    } else {
                        TextView countdownView = controller.binding.nextEpisodeCountdown;
                        countdownView.setText(controller.context.getString(R.string.player_next_in, remaining));
                        controller.handler.postDelayed(this, 1000L);
                    }
                }
                return;
            }
            default: {
                // Updates the progress bar and shows the next episode prompt near the end.
                MoviePlayerController controller = this.owner;
                boolean scrubbing = controller.scrubbing;
                Handler handler = controller.handler;
                // While scrubbing or seekMode is nonzero, the UI is left alone, but the tick still
                // reposts below so updates resume afterwards.
                if (!scrubbing && controller.seekMode == 0) {
                    VideoPlayer player = controller.player;
                    if (player != null) {
                        long duration = controller.durationOf(player);
                        long position = player.getCurrentPosition();
                        if (position < 0L) {
                            position = 0L;
                        }
                        // Skipped while the duration is zero or unknown, which also avoids
                        // dividing by zero.
                        if (duration > 0L) {
                            ActivityMoviePlayerBinding binding = controller.binding;
                            ProgressBar progressBar = binding.playbackProgress;
                            // The multiply happens in long before dividing. Example: max 1000,
                            // position 30,000, duration 120,000 gives 250.
                            progressBar.setProgress((int) (progressBar.getMax() * position / duration));
                            controller.updateTimeText(position, duration);
                            if (!controller.nextCancelled && !controller.finishing) {
                                AutoplaySettings settings = controller.autoplaySettings;
                                if (settings != null && settings.isEnabled() && controller.hasNextEpisode && !controller.nextPromptShown) {
                                    BasicPlayer statePlayer = controller.player;
                                    // The prompt needs playback state value 3 and at least 2 s
                                    // played.
                                    if (statePlayer != null && statePlayer.getPlaybackState() == 3 && duration > 0L && position > 0L && position >= 2000L) {
                                        long remaining = duration - position;
                                        long countdownWindow = controller.autoplaySettings.getCountdownSeconds() * 1000L;
                                        // Example: countdown 10 s, duration 600,000, position
                                        // 592,000 leaves remaining 8,000, which is within 10,000,
                                        // so the prompt shows.
                                        if (0L <= remaining && remaining <= countdownWindow && !controller.nextCancelled && !controller.finishing) {
                                            if (controller.autoplaySettings.isEnabled()) {
                                                String title = controller.nextTitle;
                                                if (title != null) {
                                                    // Setting this flag builds the prompt once. A null
                                                    // title leaves the flag unset, so the check repeats
                                                    // on each tick.
                                                    controller.nextPromptShown = true;
                                                    controller.nextCountdown = controller.autoplaySettings.getCountdownSeconds();
                                                    controller.setControlsVisible(false);
                                                    binding.nextEpisodeTitle.setText(title);
                                                    String thumbnailUrl = controller.nextThumbnailUrl;
                                                    ImageView thumbnailView = binding.nextEpisodeThumbnail;
                                                    if (thumbnailUrl != null && !StringUtils.isBlank(thumbnailUrl)) {
                                                        String url = controller.nextThumbnailUrl;
                                                        Dimensions size = MediaUtils.resolveViewSize(thumbnailView, 160.0F, 90.0F);
                                                        int width = ((Number) size.first).intValue();
                                                        int height = ((Number) size.second).intValue();
                                                        ImageRequestManager requestManager = IptvApi.getDatabase(thumbnailView.getContext());
                                                        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(thumbnailView.getContext());
                                                        imageRequestBuilder.data = url;
                                                        imageRequestBuilder.target(thumbnailView);
                                                        MediaUtils.applyImageSize(imageRequestBuilder, width, height);
                                                        imageRequestBuilder.crossfade(true);
                                                        requestManager.enqueue(imageRequestBuilder.build());
                                                        thumbnailView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        thumbnailView.setVisibility(View.GONE);
                                                    }
                                                    TextView countdownView = binding.nextEpisodeCountdown;
                                                    countdownView.setText(controller.context.getString(R.string.player_next_in, controller.nextCountdown));
                                                    binding.nextEpisodeOverlay.setVisibility(View.VISIBLE);
                                                    binding.nextEpisodeCountdown.requestFocus();
                                                    // Any earlier countdown is removed first, so only
                                                    // one countdown runs.
                                                    PlayerTicker pending = controller.countdownTask;
                                                    if (pending != null) {
                                                        handler.removeCallbacks(pending);
                                                    }
                                                    controller.countdownTask = new PlayerTicker(controller, 0);
                                                    handler.postDelayed(controller.countdownTask, 1000L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ((Callback) controller.onTick).invoke();
                // Reposts every 500 ms regardless of state; only removing this runnable from the
                // handler stops it.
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
