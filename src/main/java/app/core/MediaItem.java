/*
 * Plain mutable holder of a media entry's key, texts, count, index and URI.
 */
package app.core;

import android.net.Uri;

public final class MediaItem {
    public String key;
    public int count;
    public String summary;
    public String title;
    public String label;
    public int index;
    public Uri uri;

}
