/*
 * Fetches a local file as a FetchResult that pairs a FileSource over the file's path with a MIME
 * type guessed from the file-name extension.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Fetcher for {@link File}.
 */
public final class FileDataFetcher implements DataFetcher {
    public final File file;

    public FileDataFetcher(File file) {
        this.file = file;
    }

    @Override
    public Object fetch(CoroutineFrame frame) {
        String pathString = FilePath.SEPARATOR;
        // MimeTypeMap returns null for an unknown extension, and that null is passed on in the
        // result as is.
        return new FetchResult(new FileSource(RawSchema.toPath(file), FileStores.DEFAULT, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringUtils2.substringAfterLast(file.getName(), '.', "")), 3);
    }

}
