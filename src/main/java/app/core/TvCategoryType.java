package app.core;

/** Kind of a live TV category row. The order is relied on by ContentHub.filterChannelsForCategory. */
public enum TvCategoryType {
    ALL,
    FAVORITES,
    RECENT,
    GROUP
}
