/*
 * Wraps a BaseFileSystem and forwards most operations to it, with two additions. listChildren
 * returns a sorted copy of the delegate's listing, and sinkWithParents creates every missing
 * ancestor directory, outermost first, before opening the sink. metadata passes delegate results
 * through, rebuilding the record when a symlink target is present. appendingSink opens the file
 * directly in append mode instead of going through the delegate, and toString renders a class name
 * followed by the delegate in parentheses.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class CreatingDirectoryFileSystem extends ForwardingFileSystem {
    public final BaseFileSystem delegate;

    public CreatingDirectoryFileSystem(BaseFileSystem baseFileSystem) {
        this.delegate = baseFileSystem;
    }

    @Override // app.core.ForwardingFileSystem
    public final List listChildren(Path path) {
        List listChildren = this.delegate.listChildren(path);
        // The delegate's list is copied into a fresh ArrayList, so sorting never touches the list
        // the delegate returned; a list of zero or one entries is already in order and is returned
        // unsorted.
        ArrayList arrayList = new ArrayList();
        for (Path child : (List<Path>) listChildren) {
            arrayList.add(child);
        }
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        return arrayList;
    }

    @Override // app.core.ForwardingFileSystem
    public final Sink sinkWithParents(Path path) {
        try {
            Path parent = path.parent();
            if (parent != null) {
                // Walks up from the immediate parent until it reaches an existing ancestor or runs
                // out of parents, pushing each missing directory to the front so iteration goes
                // outermost first. Example: for /a/b/c/f with only /a present, the queue becomes
                // /a/b then /a/b/c.
                TaskQueue taskQueue = new TaskQueue();
                while (parent != null && !exists(parent)) {
                    taskQueue.addFirst(parent);
                    parent = parent.parent();
                }
                for (Path path2 : (Iterable<Path>) taskQueue) {
                    BaseFileSystem baseFileSystem = this.delegate;
                    File file = path2.toFile();
                    // mkdir goes through java.io.File rather than the delegate. A false result is
                    // tolerated only when the delegate's metadata shows a directory already at
                    // that path; otherwise an IOException is thrown before any sink is opened.
                    if (!file.mkdir()) {
                        FileMetadata metadata = baseFileSystem.metadata(path2);
                        if (metadata == null || !metadata.isDirectory) {
                            throw new IOException("failed to create directory: " + path2);
                        }
                    }
                }
            }
            // When the path has no parent, nothing is created and the delegate opens the sink
            // directly.
            return this.delegate.sink(path);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void move(Path path, Path path2) {
        this.delegate.move(path, path2);
    }

    @Override // app.core.ForwardingFileSystem
    public final void deleteFile(Path path) {
        this.delegate.delete(path);
    }

    @Override // app.core.ForwardingFileSystem
    public final Source source(Path path) {
        return this.delegate.source(path);
    }

    @Override // app.core.ForwardingFileSystem
    public final FileMetadata metadata(Path path) {
        FileMetadata metadata = this.delegate.metadata(path);
        if (metadata == null) {
            return null;
        }
        // When a symlink target exists, a new FileMetadata is built from the same field values and
        // keeps that target.
        Path path2 = (Path) metadata.symlinkTarget;
        if (path2 == null) {
            return metadata;
        }
        Long lastAccessedAtMillis = (Long) metadata.lastAccessedAtMillis;
        Map extras = (Map) metadata.extras;
        boolean isRegularFile = metadata.isRegularFile;
        boolean isDirectory = metadata.isDirectory;
        Long size = (Long) metadata.size;
        Long createdAtMillis = (Long) metadata.createdAtMillis;
        Long lastModifiedAtMillis = (Long) metadata.lastModifiedAtMillis;
        return new FileMetadata(isRegularFile, isDirectory, path2, size, createdAtMillis, lastModifiedAtMillis, lastAccessedAtMillis, extras);
    }

    public final Sink appendingSink(Path path) {
        try {
            File file = path.toFile();
            Logger logger = AppLogger.logger;
            // The true flag opens the stream in append mode, so existing bytes are kept and writes
            // go to the end; the file is created if it is absent.
            FileOutputStream stream = new FileOutputStream(file, true);
            return new OutputStreamSink(stream, 1, new Timeout());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String toString() {
        String str = null;
        // Derives the display name by reflection. Anonymous classes yield no name, which
        // StringBuilder appends as "null". Local classes drop the prefix made of their enclosing
        // method or constructor name and '$'. Arrays map primitive component types through
        // ClassNames.simpleNames, and other classes use that map or fall back to getSimpleName.
        StringBuilder sb = new StringBuilder();
        Object cache = ClassNames.cache;
        boolean anonymousClass = CreatingDirectoryFileSystem.class.isAnonymousClass();
        if (!anonymousClass) {
            if (CreatingDirectoryFileSystem.class.isLocalClass()) {
                str = CreatingDirectoryFileSystem.class.getSimpleName();
                Method enclosingMethod = CreatingDirectoryFileSystem.class.getEnclosingMethod();
                if (enclosingMethod != null) {
                    str = StringHelpers.substringAfter(str, enclosingMethod.getName() + "$");
                } else {
                    Constructor enclosingConstructor = CreatingDirectoryFileSystem.class.getEnclosingConstructor();
                    if (enclosingConstructor != null) {
                        str = StringHelpers.substringAfter(str, enclosingConstructor.getName() + "$");
                    } else {
                        int index = StringHelpers.indexOf(str, '$', 0, 6);
                        if (index != -1) {
                            index++;
                            str = str.substring(index, str.length());
                        }
                    }
                }
            } else {
                boolean array = CreatingDirectoryFileSystem.class.isArray();
                LinkedHashMap map = ClassNames.simpleNames;
                if (array) {
                    Class<?> componentType = CreatingDirectoryFileSystem.class.getComponentType();
                    if (componentType.isPrimitive()) {
                        String componentName = (String) map.get(componentType.getName());
                        if (componentName != null) {
                            str = componentName.concat("Array");
                        }
                    }
                    if (str == null) {
                        str = "Array";
                    }
                } else {
                    // This top-level class takes this branch, giving
                    // CreatingDirectoryFileSystem(<delegate>) unless the map holds an entry for
                    // the full class name.
                    str = (String) map.get(CreatingDirectoryFileSystem.class.getName());
                    if (str == null) {
                        str = CreatingDirectoryFileSystem.class.getSimpleName();
                    }
                }
            }
        }
        sb.append(str);
        sb.append('(');
        sb.append(this.delegate);
        sb.append(')');
        return sb.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
