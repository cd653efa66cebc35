/*
 * Wraps a SeekMap and forwards every query unchanged except the duration, which comes from the
 * LoadableMedia source.
 */
package app.core;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

public final class DurationSeekMap extends ForwardingSeekMap {
    public final LoadableMedia source;

    public DurationSeekMap(LoadableMedia loadableMedia, SeekMap map) {
        super(map);
        source = loadableMedia;
    }

    @Override
    public final long getDurationUs() {
        // The duration is read again on each call, so any later change to source.durationUs is
        // returned.
        return source.durationUs;
    }
}
