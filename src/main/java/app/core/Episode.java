package app.core;

/**
 * One episode of get_series_info. poster is the episode image, or the series cover when the
 * episode has none; durationSecs is 0 when unknown.
 */
public final class Episode {
    public final String id;
    public final int episodeNum;
    public final int season;
    public final String title;
    public final String plot;
    public final String poster;
    public final int durationSecs;
    public final String containerExtension;

    public Episode(String id, int episodeNum, int season, String title, String plot, String poster, int durationSecs, String containerExtension) {
        this.id = id;
        this.episodeNum = episodeNum;
        this.season = season;
        this.title = title;
        this.plot = plot;
        this.poster = poster;
        this.durationSecs = durationSecs;
        this.containerExtension = containerExtension;
    }
}
