package app.core;

import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Orders films (LiveStream) for the movie screens. Kind 10 puts the newest stream ids first (the
 * "new movies" recommendations); kind 11 puts the latest "added" time first (the recently added
 * row). Ids that are not numbers sort last.
 */
public final class ItemComparator implements Comparator<LiveStream> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(LiveStream a, LiveStream b) {
        if (kind == 10) {
            Long idA = StringsKt.toLongOrNull(a.id);
            Long idB = StringsKt.toLongOrNull(b.id);
            return Long.compare(idB != null ? idB : Long.MIN_VALUE, idA != null ? idA : Long.MIN_VALUE);
        }
        return Long.compare(b.added, a.added);
    }
}
