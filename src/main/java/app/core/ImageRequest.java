/*
 * Immutable image request: a required Uri with a width, a height, an enabled flag and an int kind.
 */
package app.core;

import android.net.Uri;

public final class ImageRequest {
    public final Uri uri;

    public final int width;

    public final int height;

    public final boolean enabled;

    public final int kind;

    public ImageRequest(Uri uri, int width, int height, boolean enabled, int kind) {
        // A null uri throws NullPointerException before any field is set.
        if (uri != null) {
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.enabled = enabled;
            this.kind = kind;
        } else {
            throw new NullPointerException();
        }
    }
}
