/*
 * Runnable that sends one playback event when run. eventType picks the event code and payload
 * object, and every case reaches an EventCollector through the owner's listener and its player.
 * The constructor fixes the event: the (int, long) form gives 1, (long, int) gives 2, (String,
 * long, long) gives 0, and (Object, int) uses the tag, where any tag outside 0 to 4 falls to the
 * default case. Of the arguments, only the owner and, in that last form, the tag are kept.
 */
package app.core;

public final class EventDispatchTask implements Runnable {

    public final int eventType;
    public final UploadRequest owner;

    public EventDispatchTask(UploadRequest owner, int one, long two) {
        this.eventType = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        UploadRequest owner2 = owner;
        int eventType2 = eventType;
        // Calling getClass throws NullPointerException here if owner is null, before any event is
        // built.
        owner2.getClass();
        switch (eventType2) {
            case 0:
                int sdkInt = Util2.sdkInt;
                // Cases 0, 3, 4 and the default stamp the event with readingEventTime, while cases
                // 1 and 2 use the event time of the tracker's playing period.
                EventCollector listeners = (EventCollector) ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player.I5;
                listeners.sendEvent(listeners.readingEventTime(), 1016, new VideoListenerEvent(15));
                break;
            case 1:
                int sdkInt2 = Util2.sdkInt;
                EventCollector listeners2 = (EventCollector) ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player.I5;
                listeners2.sendEvent(listeners2.eventTimeFor((TrackIdentity) listeners2.periodTracker.playingPeriod), 1018, new PlaybackListenerEvent(29));
                break;
            case 2:
                int sdkInt3 = Util2.sdkInt;
                EventCollector listeners3 = (EventCollector) ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player.I5;
                listeners3.sendEvent(listeners3.eventTimeFor((TrackIdentity) listeners3.periodTracker.playingPeriod), 1021, new VideoListenerEvent(4));
                break;
            case 3:
                int sdkInt4 = Util2.sdkInt;
                EventCollector listeners4 = (EventCollector) ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player.I5;
                listeners4.sendEvent(listeners4.readingEventTime(), 1030, new PlaybackListenerEvent(21));
                break;
            case 4:
                int sdkInt5 = Util2.sdkInt;
                androidx.media3.exoplayer.O0 player = ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player;
                player.getClass();
                EventCollector listeners5 = (EventCollector) player.I5;
                listeners5.sendEvent(listeners5.readingEventTime(), 1015, new VideoListenerEvent(12));
                break;
            default:
                int sdkInt6 = Util2.sdkInt;
                EventCollector listeners6 = (EventCollector) ((PlayerListenerAdapter) (VideoEventTarget) owner2.listener).player.I5;
                listeners6.sendEvent(listeners6.readingEventTime(), 1019, new PlaybackListenerEvent(28));
                break;
        }
    }

    public EventDispatchTask(UploadRequest owner, long one, int two) {
        this.eventType = 2;
        this.owner = owner;
    }

    public EventDispatchTask(UploadRequest owner, Object event, int tag) {
        this.eventType = tag;
        this.owner = owner;
    }

    public EventDispatchTask(UploadRequest owner, String videoTag, long loadDurationMs, long bytesLoaded) {
        this.eventType = 0;
        this.owner = owner;
    }
}
