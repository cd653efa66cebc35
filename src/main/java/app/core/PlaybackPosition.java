/*
 * Immutable snapshot of a playback position: window and period identity, media item, positions in
 * milliseconds and ad indices. Two snapshots are equal when all nine fields match, and hashCode
 * combines the same nine values. toBundle writes a field only when it differs from its default: 0
 * for the indices and positions, -1 for the ad indices, null for the media item. windowUid and
 * periodUid are never written to the bundle.
 */
package app.core;

import android.os.Bundle;

import java.util.Arrays;

public final class PlaybackPosition implements Bundleable {
    public static final String FIELD_WINDOW_INDEX;
    public static final String FIELD_MEDIA_ITEM;
    public static final String FIELD_PERIOD_INDEX;
    public static final String FIELD_POSITION_MS;
    public static final String FIELD_CONTENT_POSITION_MS;
    public static final String FIELD_AD_GROUP_INDEX;
    public static final String FIELD_AD_INDEX;

    public final Object windowUid;
    public final int windowIndex;
    public final MediaItem2 mediaItem;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    public final int adIndex;

    public PlaybackPosition(Object windowUid, int windowIndex, MediaItem2 mediaItem, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndex) {
        this.windowUid = windowUid;
        this.windowIndex = windowIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || PlaybackPosition.class != obj.getClass()) return false;
        PlaybackPosition position = (PlaybackPosition) obj;
        // The six primitive fields are compared first, and the three object fields after them go
        // through Assertions.areEqual.
        return windowIndex == position.windowIndex
                && periodIndex == position.periodIndex
                && positionMs == position.positionMs
                && contentPositionMs == position.contentPositionMs
                && adGroupIndex == position.adGroupIndex
                && adIndex == position.adIndex
                && Assertions.areEqual(mediaItem, position.mediaItem)
                && Assertions.areEqual(windowUid, position.windowUid)
                && Assertions.areEqual(periodUid, position.periodUid);
    }

    @Override
    public final int hashCode() {
        // The primitives are boxed into the array so that Arrays.hashCode covers exactly the
        // fields that equals compares, which keeps equal positions hashing alike.
        return Arrays.hashCode(new Object[]{
                this.windowUid,
                windowIndex,
                mediaItem,
                periodUid,
                periodIndex,
                positionMs,
                contentPositionMs,
                adGroupIndex,
                adIndex
        });
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A missing key therefore stands for 0 here and for the positions below, and for -1 in the
        // case of the two ad indices.
        if (this.windowIndex != 0) {
            bundle.putInt(FIELD_WINDOW_INDEX, this.windowIndex);
        }
        MediaItem2 item = this.mediaItem;
        if (item != null) {
            // The media item is nested as its own bundle, produced by its toBundle.
            bundle.putBundle(FIELD_MEDIA_ITEM, item.toBundle());
        }
        if (this.periodIndex != 0) {
            bundle.putInt(FIELD_PERIOD_INDEX, this.periodIndex);
        }
        if (this.positionMs != 0L) {
            bundle.putLong(FIELD_POSITION_MS, this.positionMs);
        }
        if (this.contentPositionMs != 0L) {
            bundle.putLong(FIELD_CONTENT_POSITION_MS, this.contentPositionMs);
        }
        // Only -1 is left out, so an ad group index of 0 is still written.
        if (this.adGroupIndex != -1) {
            bundle.putInt(FIELD_AD_GROUP_INDEX, this.adGroupIndex);
        }
        if (this.adIndex != -1) {
            bundle.putInt(FIELD_AD_INDEX, this.adIndex);
        }
        return bundle;
    }

    static {
        int i = Util2.SDK_INT;
        // Keys are the field numbers written in base 36, so 0 to 6 become the one-character
        // strings "0" to "6". A field number of 10 would become "a".
        FIELD_WINDOW_INDEX = Integer.toString(0, 36);
        FIELD_MEDIA_ITEM = Integer.toString(1, 36);
        FIELD_PERIOD_INDEX = Integer.toString(2, 36);
        FIELD_POSITION_MS = Integer.toString(3, 36);
        FIELD_CONTENT_POSITION_MS = Integer.toString(4, 36);
        FIELD_AD_GROUP_INDEX = Integer.toString(5, 36);
        FIELD_AD_INDEX = Integer.toString(6, 36);
    }
}
