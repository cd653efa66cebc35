/*
 * Cast UI controller that rewrites its TextView on every media-status update, reading the
 * preloaded item's or the current media's metadata as kind selects. The key list is copied at
 * construction, so later changes to the caller's list have no effect.
 */
package app.core;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple UI controller that sets the text of a {@link TextView} to the string value of the first
 * of the provided {@link MediaMetadata} keys that is present.
 */
public final class MediaTextController extends UIController {
    /**
     * Keys in priority order; the first one present in the metadata wins.
     */
    public final ArrayList<String> keys = new ArrayList<>();
    public final TextView textView;
    // 0: metadata of the preloaded queue item; otherwise: metadata of the current media.
    public final int kind;

    public MediaTextController(TextView textView, List<String> keys, int i) {
        this.kind = i;
        this.textView = textView;
        this.keys.addAll(keys);
    }

    @Override
    public final void onMediaStatusUpdated() {
        switch (this.kind) {
            case 0:
                RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
                // Without a client or an active media session nothing is changed, so the view
                // keeps its last text.
                if ((remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) ? false : true) {
                    MediaQueueItem preloadedItem = remoteMediaClient.getPreloadedItem();
                    // A missing preloaded item, media info or metadata also leaves the text alone,
                    // unlike metadata lacking every key, which blanks it.
                    MediaInfo media = preloadedItem == null ? null : preloadedItem.getMedia();
                    MediaMetadata metadata = media == null ? null : media.getMetadata();
                    if (metadata != null) {
                        for (String str : this.keys) {
                            if (metadata.containsKey(str)) {
                                // Example: with keys [title, subtitle] and metadata holding only
                                // subtitle, the view shows the subtitle string.
                                this.textView.setText(metadata.getString(str));
                                return;
                            }
                        }
                        // Blanks the view when no key is present, so text from earlier media does
                        // not stay on screen.
                        this.textView.setText("");
                        return;
                    }
                    return;
                }
                return;
            default:
                RemoteMediaClient remoteMediaClient2 = getRemoteMediaClient();
                if ((remoteMediaClient2 == null || !remoteMediaClient2.hasMediaSession()) ? false : true) {
                    // The media status must be non-null here; checkNotNull throws
                    // NullPointerException otherwise.
                    MediaInfo mediaInfo = Preconditions.checkNotNull(remoteMediaClient2.getMediaStatus()).getMediaInfo();
                    MediaMetadata metadata2 = mediaInfo == null ? null : mediaInfo.getMetadata();
                    if (metadata2 != null) {
                        for (String str2 : this.keys) {
                            if (metadata2.containsKey(str2)) {
                                this.textView.setText(metadata2.getString(str2));
                                return;
                            }
                        }
                        this.textView.setText("");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
