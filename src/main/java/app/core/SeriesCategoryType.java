package app.core;

/** Kind of a series category row (the series screen's fixed rows, then the provider's groups). */
public enum SeriesCategoryType {
    ALL,
    FAVORITES,
    RECENT,
    RECENTLY_ADDED,
    CATEGORY;

    /** A provider category. */
    public static final SeriesCategoryType GROUP = CATEGORY;
    /** The "recently added" row. */
    public static final SeriesCategoryType NEW = RECENTLY_ADDED;
}
