/*
 * Holds the three catalog views together, with equality and hashing over all three fields, so two
 * catalogs built from equal data compare equal.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;

/** The movie catalog: all movies, the category rows and the movies of each provider category. */
public final class MovieContent {
    public final List<LiveStream> movies;
    public final List<LiveCategory> categories;
    public final LinkedHashMap<String, List<LiveStream>> moviesByCategory;

    public MovieContent(List<LiveStream> movies, List<LiveCategory> categories, LinkedHashMap<String, List<LiveStream>> moviesByCategory) {
        this.movies = movies;
        this.categories = categories;
        this.moviesByCategory = moviesByCategory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MovieContent)) {
            return false;
        }
        MovieContent other = (MovieContent) obj;
        // Map equality ignores insertion order, so catalogs whose category maps differ only in
        // order still compare equal.
        return movies.equals(other.movies) && categories.equals(other.categories) && moviesByCategory.equals(other.moviesByCategory);
    }

    @Override
    public final int hashCode() {
        // Computed as (movies * 31 + categories) * 31 + moviesByCategory with int overflow
        // wrapping, e.g. hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return moviesByCategory.hashCode() + ((categories.hashCode() + (movies.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MovieContent(movies=" + movies + ", categories=" + categories + ", moviesByCategory=" + moviesByCategory + ")";
    }
}
