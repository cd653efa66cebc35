/*
 * A LinkedPathList that only adds the RandomAccess marker, so callers that check for that
 * interface treat it as indexed.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends LinkedPathList implements RandomAccess {
    public RandomAccessList(PathComponent component, Object key, List path, LinkedPathList previous) {
        super(component, key, path, previous);
    }
}
