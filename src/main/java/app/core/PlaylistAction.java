package app.core;

import android.content.Intent;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action confirmed from the live overlay with the loaded playlist. Kind 5 (the overlay's
 * multi-screen button) leaves fullscreen, stops the live player and opens the multi-screen view,
 * as long as the playlist has channels to pick from.
 */
public final class PlaylistAction implements Function0<Unit> {
    public final TvContent playlist;
    public final int kind;
    public final TvActivity activity;

    public PlaylistAction(TvContent playlist, int kind, TvActivity activity) {
        this.playlist = playlist;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        if (kind == 5 && !playlist.channels.isEmpty() && activity.isActivityUsable()) {
            activity.exitFullscreen();
            activity.releasePlayer();
            activity.startActivity(new Intent(activity, MultiScreenActivity.class));
        }
        return Unit.INSTANCE;
    }
}
