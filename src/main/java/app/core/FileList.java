/*
 * Mutable holder for a single untyped ArrayList, which starts empty.
 */
package app.core;

import java.util.ArrayList;

public final class FileList {
    public final ArrayList items = new ArrayList<>();
}
