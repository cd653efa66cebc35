package app.core;

import android.widget.ProgressBar;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

/**
 * class responsible for updating the progress bar.
 */
public final class CastProgressBarController extends UIController implements RemoteMediaClient.ProgressListener {

    public final ProgressBar progressBar;

    /**
     * The interval (in milliseconds) between progress updates.
     */
    public final long progressIntervalMs;

    /**
     * Construct a progress bar controller that requests progress updates at the given interval.
     */
    public CastProgressBarController(ProgressBar progressBar, long progressIntervalMs) {
        this.progressBar = progressBar;
        this.progressIntervalMs = progressIntervalMs;
        progressBar.setMax(1);
        progressBar.setProgress(0);
    }

    // UIController overrides.

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        // Register a listener for progress updates and update the progress bar.
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(this, progressIntervalMs);
        }
        updateProgress();
    }

    @Override
    public final void onSessionEnded() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.removeProgressListener(this);
        }
        super.onSessionEnded();
        updateProgress();
    }

    // RemoteMediaClient.ProgressListener overrides.

    /**
     * Method to receive the progress updates from the cast receiver, and update the progress
     * UI elements.
     */
    @Override
    public final void onProgressUpdated(long progress, long duration) {
        updateProgress();
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateProgress();
    }

    // Misc methods.

    /**
     * Method to update the progress bar element from the current stream position and duration.
     */
    public final void updateProgress() {

        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null
                || !remoteMediaClient.hasMediaSession()
                || remoteMediaClient.isLiveStream()) {
            progressBar.setMax(1);
            progressBar.setProgress(0);
            return;
        }
        progressBar.setMax((int) remoteMediaClient.getStreamDuration());
        progressBar.setProgress((int) remoteMediaClient.getApproximateStreamPosition());
    }
}
