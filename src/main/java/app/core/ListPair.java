/*
 * Holds two independent lists, created empty with each instance and never reassigned.
 */
package app.core;

import java.util.ArrayList;

public final class ListPair {
    public final ArrayList first = new ArrayList();
    public final ArrayList second = new ArrayList();
}
