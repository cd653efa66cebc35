package app.core;

/** Kind of a movie category row (the movie screen's fixed rows, then the provider's groups). */
public enum LiveCategoryType {
    ALL,
    FAVORITES,
    RECENT,
    RECENTLY_ADDED,
    PROVIDER;

    /** A provider category. */
    public static final LiveCategoryType GROUP = PROVIDER;
    /** The "recently added" row. */
    public static final LiveCategoryType NEW = RECENTLY_ADDED;
}
