/*
 * Walks one directory level for FileTreeIterator. Each call hands back the next file in turn:
 * first the root, then its children, then null once nothing is left. The child list is loaded
 * lazily on the second call and kept in children, with index marking the next one to return.
 */
package app.core;

import java.io.File;

public final class FileEnumerator extends WalkState {
    public File[] children;
    public boolean rootVisited;
    public int index;
    public final FileTreeIterator owner;

    public FileEnumerator(FileTreeIterator ftIt, File root) {
        super(root);
        owner = ftIt;
    }

    // Yields the directory itself first, then each of its children in turn.
    @Override
    public final File nextFile() {
        if (!rootVisited) {
            owner.config.getClass();
            rootVisited = true;
            return root;
        }
        // Every child has already been returned, so all further calls give null.
        if (children != null && index >= children.length) {
            owner.config.getClass();
            return null;
        }
        if (children == null) {
            // File.listFiles returns null when root is not a directory or cannot be read. For a
            // root holding [a, b], the calls yield root, a, b, then null.
            children = root.listFiles();
            if (children == null)
                owner.config.getClass();

            if (children == null || children.length == 0) {
                owner.config.getClass();
                return null;
            }
        }
        return children[index++];
    }
}
