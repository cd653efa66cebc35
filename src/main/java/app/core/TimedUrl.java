/*
 * Immutable holder pairing an index and a URL with a long timeMs.
 */
package app.core;

import java.net.URL;

public final class TimedUrl {
    public final int index;
    public final URL url;
    public final long timeMs;
    public TimedUrl(int index, URL url, long timeMs) { this.index = index; this.url = url; this.timeMs = timeMs; }
}
