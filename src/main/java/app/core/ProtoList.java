/*
 * Extends List with asList, getValueAt and makeImmutable for implementations to provide.
 */
package app.core;

import java.util.List;

public interface ProtoList extends List {
    List asList();

    Object getValueAt(int index);

    ProtoList makeImmutable();
}
