/*
 * Holds the three home lists. The alias fields point at the same list objects as heroes, movies
 * and episodes, so equals, hashCode and toString use only those three.
 */
package app.core;

import java.util.List;

/** The home screen: hero slides, the "new movies" row and the "new episodes" (series) row. */
public final class HomeContent {
    public final List<HeroSlide> heroes;
    public final List<ContentItem> movies;
    public final List<ContentItem> episodes;
    // Other names the screens read the same lists under.
    public final List<HeroSlide> slides;
    public final List<ContentItem> newMovies;
    public final List<ContentItem> newEpisodes;

    public HomeContent(List<HeroSlide> heroes, List<ContentItem> movies, List<ContentItem> episodes) {
        this.heroes = heroes;
        this.movies = movies;
        this.episodes = episodes;
        this.slides = heroes;
        this.newMovies = movies;
        this.newEpisodes = episodes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeContent)) {
            return false;
        }
        HomeContent other = (HomeContent) obj;
        // Uses element-wise List.equals, so two instances built from different lists with equal
        // contents compare equal.
        return heroes.equals(other.heroes) && movies.equals(other.movies) && episodes.equals(other.episodes);
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (31 * heroes + movies) + episodes. Equal objects always get equal hashes,
        // because both methods use the same three lists.
        return episodes.hashCode() + ((movies.hashCode() + (heroes.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HomeContent(heroes=" + heroes + ", movies=" + movies + ", episodes=" + episodes + ")";
    }
}
