/*
 * Timeline with exactly one window and one period, describing a single media item as a
 * placeholder. The period's uid is PlaceholderTimeline.PLACEHOLDER_UID. getIndexOfPeriod compares
 * by identity, so only that exact object maps to index 0 and anything else gives -1.
 */
package app.core;

public final class SinglePeriodTimeline extends Timeline {
    public final MediaItem2 mediaItem;

    public SinglePeriodTimeline(final MediaItem2 mediaItem2) {
        this.mediaItem = mediaItem2;
    }

    @Override
    public final int getIndexOfPeriod(final Object o) {
        int n;
        if (o == PlaceholderTimeline.PLACEHOLDER_UID) {
            n = 0;
        }
        else {
            n = -1;
        }
        return n;
    }

    @Override
    public final Period getPeriod(final int n, final Period period, final boolean b) {
        // Id and uid are filled only when the boolean flag asks for them; otherwise both are null.
        period.set(b ? Integer.valueOf(0) : null, b ? PlaceholderTimeline.PLACEHOLDER_UID : null, 0, -9223372036854775807L, 0L, AdPlaybackState.AD_PLAYBACK_STATE_NONE, true);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(final int n) {
        return PlaceholderTimeline.PLACEHOLDER_UID;
    }

    @Override
    public final Window getWindow(final int n, final Window window, final long n2) {
        window.set(Window.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
        // isPlaceholder is assigned after window.set, so it overrides whatever that call left in
        // the field.
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
