/*
 * Sorts a list in place with the given comparator; lists of zero or one element are left
 * untouched.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListUtils extends ExtendedBase
{
    public static void sortList(final List list, final Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
