/*
 * An immutable record of one frame: its track identity, start and end times, and key-frame, sync
 * and last flags. All fields are set once, in the constructor.
 */
package app.core;

public final class FrameSettings {

    public final TrackIdentity contents;

    public final long startTime;
    public final long endTime;

    public final boolean isKeyFrame;
    public final boolean isSync;
    public final boolean isLast;

    public FrameSettings(TrackIdentity contents, long startTime, long endTime, boolean isKeyFrame, boolean isSync, boolean isLast) {
        this.contents = contents;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isKeyFrame = isKeyFrame;
        this.isSync = isSync;
        this.isLast = isLast;
    }
}
