/*
 * Static wrappers that build a MediaSession.QueueItem from a description and id, and read the
 * description and queue id back from one.
 */
package app.core;

import android.media.MediaDescription;
import android.media.session.MediaSession;

public abstract class QueueItemHelper {
    public static MediaSession.QueueItem createQueueItem(MediaDescription description,long id){
        return new MediaSession.QueueItem(description,id);
    }
    public static MediaDescription getDescription(MediaSession.QueueItem item){
        return item.getDescription();
    }

    public static long getQueueId(MediaSession.QueueItem item) {
        return item.getQueueId();
    }
}
