/*
 * Three content kinds, each with a lowercase header string.
 */
package app.core;

public enum ContentType {
    TV("tv"),
    MOVIES("movies"),
    SERIES("series");

    public final String header;

    ContentType(String str) {
        this.header = str;
    }
}
