/*
 * Forwards media3 player events to a MoviePlayerController. It shows the loading spinner while
 * buffering, runs a callback at the end of playback and resets close flags once ready. It also
 * refreshes track choice and settings on ready or error, syncs the three play/pause icons, and
 * posts a layout task when the video size changes.
 */
package app.core;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviePlayerBinding;

import kotlin.jvm.functions.Function0;

public final class PlayerEventListener implements Player.Listener {
    public final MoviePlayerController controller;

    public PlayerEventListener(MoviePlayerController moviePlayerController) {
        this.controller = moviePlayerController;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        MoviePlayerController playerController = this.controller;
        // State 2 is buffering in Player, so the spinner shows only while buffering.
        playerController.binding.playerLoading.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // State 4 means playback ended. The controller's secondaryCallback is cast to Function0
        // and run.
        if (state == 4) {
            ((Function0) playerController.secondaryCallback).invoke();
        }
        // State 3 means ready. Close flags are cleared before the Latino track is chosen and the
        // settings list is rebuilt from the tracks now known.
        if (state == 3) {
            playerController.closeRequested = false;
            playerController.panelClosed = false;
            MoviePlayerController.autoSelectLatinoTrack(playerController);
            playerController.populateSettings();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        MoviePlayerController playerController = this.controller;
        // Tracks are chosen and settings rebuilt after an error too, so the panel reflects
        // whatever the player still exposes.
        MoviePlayerController.autoSelectLatinoTrack(playerController);
        playerController.populateSettings();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        MoviePlayerController playerController = this.controller;
        // All three play/pause buttons get the same icon, so the button bar, seek bar and centre
        // button never disagree.
        int icon = isPlaying ? R.drawable.hplib_ic_pause : R.drawable.hplib_ic_play_download;
        ActivityMoviePlayerBinding activityMoviePlayerBinding = playerController.binding;
        activityMoviePlayerBinding.vodBtnPlayPause.setImageResource(icon);
        activityMoviePlayerBinding.vodSeekPlayPause.setImageResource(icon);
        activityMoviePlayerBinding.vodCenterPlayPause.setImageResource(icon);
        playerController.showControls(isPlaying);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        MoviePlayerController playerController = this.controller;
        // The task is posted to the player view so it runs after the new video size has reached
        // the layout.
        playerController.binding.playerView.post(new PlayerActionRunnable(playerController, 6));
    }
}
