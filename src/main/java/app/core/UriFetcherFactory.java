/*
 * Turns a Uri with the scheme http or https into an HttpSourceFetcher built from its string form,
 * the format context, both lazy loaders and the allowHttps flag; any other scheme yields null.
 */
package app.core;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriFetcherFactory implements SourceFetcherFactory {
    public final LazyRef contentLoader;
    public final LazyRef fileLoader;
    public final boolean allowHttps;

    public UriFetcherFactory(LazyRef contentLoader, LazyRef fileLoader, boolean allowHttps) {
        this.contentLoader = contentLoader;
        this.fileLoader = fileLoader;
        this.allowHttps = allowHttps;
    }

    @Override
    public final SourceFetcher createFetcher(Object data, FormatContext formatContext) {
        // data must be a Uri, or the cast throws. The scheme check is case-sensitive, so "HTTP" or
        // a null scheme returns null.
        Uri uri = (Uri) data;
        if (Intrinsics.areEqual(uri.getScheme(), "http") || Intrinsics.areEqual(uri.getScheme(), "https")) {
            return new HttpSourceFetcher(uri.toString(), formatContext, this.contentLoader, this.fileLoader, this.allowHttps);
        }
        return null;
    }
}
