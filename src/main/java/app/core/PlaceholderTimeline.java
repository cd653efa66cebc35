/*
 * Wraps a Timeline and replaces one real window UID and one real period UID with shared
 * placeholder UIDs in everything it returns. Lookups by the period placeholder are translated back
 * to the real period UID before they reach the wrapped timeline, so callers holding the
 * placeholder still find the period.
 */
package app.core;

public final class PlaceholderTimeline extends ActiveSource {
    public static final Object PLACEHOLDER_UID = new Object();
    public final Object periodUid;
    public final Object windowUid;

    public PlaceholderTimeline(Timeline timeline, Object obj, Object obj2) {
        super(timeline);
        this.windowUid = obj;
        this.periodUid = obj2;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // When periodUid is null, the placeholder itself is passed on to the wrapped timeline.
        if (PLACEHOLDER_UID.equals(obj) && (obj = this.periodUid) == null) {
            obj = PLACEHOLDER_UID;
        }
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public final Period getPeriod(int i, Period period, boolean z) {
        this.timeline.getPeriod(i, period, z);
        // The period uid is replaced only when the caller asked for ids (z true).
        if (Util2.areEqual(period.uid, this.periodUid) && z) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Object uidOfPeriod = this.timeline.getUidOfPeriod(i);
        return Util2.areEqual(uidOfPeriod, this.periodUid) ? PLACEHOLDER_UID : uidOfPeriod;
    }

    @Override
    public final Window2 getWindow(int i, Window2 window2, long j) {
        this.timeline.getWindow(i, window2, j);
        // Only the matching window uid is swapped, for SINGLE_WINDOW_UID; other windows pass
        // through unchanged.
        if (Util2.areEqual(window2.uid, this.windowUid)) {
            window2.uid = Window2.SINGLE_WINDOW_UID;
        }
        return window2;
    }
}
