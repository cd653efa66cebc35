/*
 * Contract with three required methods: preparing on a looper, checking format support and
 * creating a period handle. release and onStop default to doing nothing, and createSession
 * defaults to a shared callback.
 */
package app.core;

import android.os.Looper;

public interface MediaRenderer {

    public static final UnsupportedRenderer DEFAULT = new UnsupportedRenderer();

    public default void release() {
    }

    public default ReleasableResource createSession(DrmEventListener eventDispatcher, TrackFormat format) {
        return ReleasableResource.DEFAULT_CALLBACK;
    }

    public default void onStop() {
    }

    SessionHandle createMediaPeriod(DrmEventListener drmEventListener, TrackFormat format);

    void prepare(Looper looper, PlayerSessionId playerSessionId);

    int supportsFormat(TrackFormat format);
}
