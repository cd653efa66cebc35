package app.core;

import java.util.Comparator;

/**
 * Ordering is chosen by comparatorType: 0 guide programmes by start time, 8 and 9 home movies and
 * series newest first. Each case casts both arguments to its own type, so passing the wrong type
 * throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int comparatorType;

    public SortComparator(int type) {
        this.comparatorType = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorType) {
            case 8:
            case 9:
                // Home rows: newest first by the added time (last_modified for series).
                return Long.compare(((FieldEntry) obj2).added, ((FieldEntry) obj).added);
            case 0:
            default:
                // Guide programmes in airing order.
                return Long.compare(((ProgramEntry) obj).startTime, ((ProgramEntry) obj2).startTime);
        }
    }
}
