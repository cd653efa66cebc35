/*
 * Turns a File into a string: either its path alone or, with includeTimestamp set, its path and
 * last-modified time joined by a colon. The context argument is unused.
 */
package app.core;

import java.io.File;

public final class FileKeyGenerator implements TextFormatter {
    public final boolean includeTimestamp;

    public FileKeyGenerator(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public final String format(Object obj, FormatContext context) {
        File file = (File) obj;
        if (this.includeTimestamp) {
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
