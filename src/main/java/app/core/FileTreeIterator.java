/*
 * Walks a file tree lazily from the start of a FileWalk and returns files one at a time. A stack
 * of nodes holds the walk: each node yields the files of one directory, and each subdirectory it
 * yields is pushed as a new node, so the walk goes depth first. hasNext does the search and caches
 * its result in nextFile. next hands that file out and resets the state, so the following hasNext
 * searches again.
 */
package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FileTreeIterator implements Iterator {
    public File nextFile;
    public final FileWalk walk;
    // 1 = ready, 2 = not ready, 3 = done, 4 = failed
    public int state;
    public final ArrayDeque stack;

    public FileTreeIterator(FileWalk walk) {
        this.walk = walk;
        // The state starts as not ready, so the first hasNext searches. A start that is neither a
        // directory nor a file leaves the iterator empty at once.
        this.state = 2;
        this.stack = new ArrayDeque<>();
        File root = walk.start;
        if (root.isDirectory()) {
            this.stack.push(directoryNode(root));
        } else if (root.isFile()) {
            this.stack.push(new OneShotFile(root));
        } else {
            this.state = 3;
        }
    }

    public final DirectoryNode directoryNode(File root) {
        // The ordinal of the walk direction picks the node type: 0 gives FileEnumerator, 1 gives
        // BottomUpEnumerator, and any other value throws.
        int i = JsonUtils.ordinal(walk.direction);
        if (i == 0) {
            return new FileEnumerator(this, root);
        }
        if (i == 1) {
            return new BottomUpEnumerator(this, root);
        }
        throw new UnhandledBranchException();
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state == 4) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int i = JsonUtils.ordinal(state);
        if (i == 0) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        // State 4 holds for the length of the search. If the search throws, the state stays at 4
        // and every later hasNext fails with IllegalArgumentException.
        this.state = 4;
        File file;
        while (true) {
            FileNode topNode = (FileNode) this.stack.peek();
            if (topNode == null) {
                file = null;
                break;
            }
            file = topNode.nextFile();
            if (file == null) {
                // A node with no more files is dropped, and the search goes on with its parent.
                this.stack.pop();
            } else if (file.equals(topNode.root) || !file.isDirectory() || this.stack.size() >= Integer.MAX_VALUE) {
                break;
            } else {
                this.stack.push(directoryNode(file));
            }
        }
        if (file != null) {
            this.nextFile = file;
            this.state = 1;
        } else {
            this.state = 3;
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Setting the state back to 2 makes the next hasNext look for a new file instead of
        // returning this one again.
        this.state = 2;
        return this.nextFile;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
