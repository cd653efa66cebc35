package app.core;

import java.util.Comparator;

/**
 * Orderings of the series screens, chosen by kind: 15 episodes by number, 16 seasons by number,
 * 17 episodes by season then number, 18 series by title (case-insensitive), 19 series newest
 * first by last_modified.
 */
public final class SeriesSortComparator implements Comparator {
    public final int kind;

    public SeriesSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 15:
                return Integer.compare(((Episode) obj).episodeNum, ((Episode) obj2).episodeNum);
            case 16:
                return Integer.compare(((Season) obj).number, ((Season) obj2).number);
            case 17: {
                Episode first = (Episode) obj;
                Episode second = (Episode) obj2;
                int bySeason = Integer.compare(first.season, second.season);
                return bySeason != 0 ? bySeason : Integer.compare(first.episodeNum, second.episodeNum);
            }
            case 18:
                return ((SeriesItem) obj).title.compareToIgnoreCase(((SeriesItem) obj2).title);
            default:
                return Long.compare(((SeriesItem) obj2).lastModifiedEpoch, ((SeriesItem) obj).lastModifiedEpoch);
        }
    }
}
