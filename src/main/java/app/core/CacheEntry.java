/*
 * Plain mutable record with no behavior: two JitterTracker references, a validity flag, a count
 * and a timestamp.
 */
package app.core;

public final class CacheEntry {
    public JitterTracker head;
    public boolean valid;
    public int count;
    public JitterTracker tail;
    public long timestamp;
}
