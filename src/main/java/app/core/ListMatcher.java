/*
 * Predicate deciding whether two array lists match, as each implementation defines.
 */
package app.core;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matches(ArrayList first, ArrayList second);
}
