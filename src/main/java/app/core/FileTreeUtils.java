package app.core;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileTreeUtils {

    /** Deletes the file or the directory with everything in it; false if anything was left. */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
