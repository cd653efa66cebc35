package app.core;

import androidx.media3.exoplayer.ExoPlayer;

import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The episode player's callbacks for MoviePlayerController, by kind: 0 the progress tick (saves
 * the position every 30 s of playback), 1 the end of the episode (the next one follows unless the
 * up-next prompt was cancelled or autoplay is off; otherwise the player closes), 2 the previous and
 * 3 the next episode buttons, 4 the up-next prompt cancelled (the controls come back).
 */
public final class PlayerActionCallback extends Lambda implements Function0 {
    public final SeriesPlayerActivity activity;
    public final int kind;

    public PlayerActionCallback(SeriesPlayerActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SeriesPlayerActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                ExoPlayer session = activity.getMediaPlayer();
                if (session != null && Math.abs(session.getCurrentPosition() - activity.getLastSavedPositionMs()) >= 30000L) {
                    activity.setLastSavedPositionMs(session.getCurrentPosition());
                    activity.saveProgress();
                }
                break;
            }
            case 1: {
                activity.saveProgress();
                Episode next = (Episode) CollectionsKt.getOrNull(activity.getEpisodes(), activity.getCurrentIndex() + 1);
                MoviePlayerController player = activity.player;
                AppPrefs settings = player.preferences;
                if (next != null && !player.closeRequested && settings != null && settings.isAutoplayEpisode()) {
                    activity.playEpisode(next);
                } else {
                    activity.finish();
                }
                break;
            }
            case 2:
            case 3: {
                Episode target = (Episode) CollectionsKt.getOrNull(activity.getEpisodes(), activity.getCurrentIndex() + (this.kind == 2 ? -1 : 1));
                if (target != null) {
                    activity.playEpisode(target);
                }
                break;
            }
            default:
                activity.player.showControls(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
