/*
 * Immutable value holding a label, priority, enabled flag, url, count and index, each assigned
 * once by the constructor without validation.
 */
package app.core;

public final class StreamInfo {

    public final String label;

    public final int priority;

    public final boolean enabled;

    public final String url;

    public final int count;

    public final int index;

    public StreamInfo(String label, int priority, boolean enabled, String url, int count, int index) {
        this.label = label;
        this.priority = priority;
        this.enabled = enabled;
        this.url = url;
        this.count = count;
        this.index = index;
    }
}
