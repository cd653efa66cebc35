package app.core;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/** Reacts to player state changes inside the trailer dialog: loads the video once the player is ready,
 *  hides the loading view while playing, resumes paused playback, closes the dialog when playback ends
 *  and hands errors to the dialog. */
public final class TrailerPlayerListener extends AbstractYouTubePlayerListener {
    public final TrailerDialog dialog;

    public TrailerPlayerListener(TrailerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // Load only while the dialog is still showing, so a player that becomes ready after
        // dismissal starts nothing.
        if (dialog.isShowing()) {
            youTubePlayer.loadVideo(dialog.videoId, 0f);
        }
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        switch (state) {
            case PLAYING:
                if (dialog.loadingView != null) {
                    dialog.loadingView.setVisibility(View.GONE);
                }
                break;
            case PAUSED:
                // Any pause is undone at once, so playback cannot stay paused from the player's
                // own controls.
                youTubePlayer.play();
                break;
            case ENDED:
                // The flag keeps dismissal to one call even if ENDED is reported more than once.
                if (!dialog.dismissRequested) {
                    dialog.dismissRequested = true;
                    dialog.dismiss();
                }
                break;
            case UNKNOWN:
            case UNSTARTED:
            case BUFFERING:
            case VIDEO_CUED:
            default:
                break;
        }
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
        error.toString();
        dialog.handleError();
    }
}
