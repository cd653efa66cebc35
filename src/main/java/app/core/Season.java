package app.core;

import java.util.List;

/** One season of a series with its episodes, sorted by episode number. */
public final class Season {
    public final int number;
    public final List<Episode> episodes;

    public Season(int number, List<Episode> episodes) {
        this.number = number;
        this.episodes = episodes;
    }
}
