package app.core;

/** A kind of watching history the history dialog can clear. */
public enum HistoryType {
    TV,
    MOVIES,
    SERIES
}
