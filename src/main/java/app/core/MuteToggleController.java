/*
 * Drives a Cast mute button. The ImageView is enabled only while a connected session has a media
 * session, is selected while that session is muted, and carries a matching mute or unmute
 * description. One VolumeChangeListener is created lazily, added to each session on connect and
 * removed from the current session on end. Media status updates refresh the view through
 * updateState.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class MuteToggleController extends UIController {

    public final ImageView view;

    public final Context appContext;

    public final String muteLabel;

    public final String unmuteLabel;

    public VolumeChangeListener castListener;

    public MuteToggleController(ImageView imageView, Context context) {
        view = imageView;
        appContext = context.getApplicationContext();
        // Both labels are loaded once here and reused on every update.
        muteLabel = appContext.getString(R.string.cast_mute);
        unmuteLabel = appContext.getString(R.string.cast_unmute);
        imageView.setEnabled(false);
        castListener = null;
    }

    public final void updateState() {
        CastSession currentCastSession =
                CastContext.getSharedInstance(appContext).getSessionManager().getCurrentCastSession();
        if (currentCastSession == null || !currentCastSession.isConnected()) {
            view.setEnabled(false);
            return;
        }
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
        // Selection and description follow the mute state even when the view was just disabled
        // above.
        boolean isMute = currentCastSession.isMute();
        view.setSelected(isMute);
        // A muted session shows the unmute label, and an unmuted one shows the mute label.
        view.setContentDescription(isMute ? unmuteLabel : muteLabel);
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateState();
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        // Stays disabled while a request is in flight; the next media status update re-enables it
        // through updateState.
        view.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        // Reusing one listener across sessions lets onSessionEnded remove the same object that was
        // added.
        if (castListener == null) {
            castListener = new VolumeChangeListener(this);
        }
        castSession.addCastListener(castListener);
        // super runs first so that getRemoteMediaClient in updateState sees this session.
        super.onSessionConnected(castSession);
        updateState();
    }

    @Override
    public final void onSessionEnded() {
        view.setEnabled(false);
        CastSession currentCastSession =
                CastContext.getSharedInstance(appContext).getSessionManager().getCurrentCastSession();
        // The listener is removed from whichever session is current when the end arrives.
        if (currentCastSession != null && castListener != null) {
            currentCastSession.removeCastListener(castListener);
        }
        super.onSessionEnded();
    }
}
