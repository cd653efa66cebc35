/*
 * Abstract base class that keeps an insertion-ordered, duplicate-free set of tags for its
 * subclasses.
 */
package app.core;

import java.util.LinkedHashSet;

public abstract class TaggedFragmentBase extends androidx.fragment.app.O3 {
    public final LinkedHashSet tags = new LinkedHashSet();

}
