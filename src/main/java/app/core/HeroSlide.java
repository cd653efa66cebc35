/*
 * Immutable value type describing one slide: ids, text fields, image URLs, a series flag and a
 * season count. equals, hashCode and toString each cover all fourteen fields in the same order, so
 * two slides built from equal arguments compare equal and hash alike. A shorter constructor omits
 * seasonsLabel and description and fills both with empty strings.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class HeroSlide {
    public final String backdropUrl;
    public final String date;
    public final String description;
    public final String director;
    public final String genre;
    public final String id;
    public final boolean isSeries;
    public final String logoUrl;
    public final String plot;
    public final String posterUrl;
    public final String rating;
    public final int seasonCount;
    public final String seasonsLabel;
    public final String title;

    public HeroSlide(String id, String title, String backdropUrl, String posterUrl,
            String rating, String seasonsLabel, String date, String description,
            boolean isSeries, String logoUrl, String genre, String director,
            String plot, int seasonCount) {
        this.id = id;
        this.title = title;
        this.backdropUrl = backdropUrl;
        this.posterUrl = posterUrl;
        this.rating = rating;
        this.seasonsLabel = seasonsLabel;
        this.date = date;
        this.description = description;
        this.isSeries = isSeries;
        this.logoUrl = logoUrl;
        this.genre = genre;
        this.director = director;
        this.plot = plot;
        this.seasonCount = seasonCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeroSlide)) {
            return false;
        }
        HeroSlide that = (HeroSlide) other;
        // Intrinsics.areEqual is null-safe, so two null string fields count as equal here; the
        // boolean and the int are compared with ==.
        return Intrinsics.areEqual(this.id, that.id) &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.backdropUrl, that.backdropUrl) &&
                Intrinsics.areEqual(this.posterUrl, that.posterUrl) &&
                Intrinsics.areEqual(this.rating, that.rating) &&
                Intrinsics.areEqual(this.seasonsLabel, that.seasonsLabel) &&
                Intrinsics.areEqual(this.date, that.date) &&
                Intrinsics.areEqual(this.description, that.description) &&
                this.isSeries == that.isSeries &&
                Intrinsics.areEqual(this.logoUrl, that.logoUrl) &&
                Intrinsics.areEqual(this.genre, that.genre) &&
                Intrinsics.areEqual(this.director, that.director) &&
                Intrinsics.areEqual(this.plot, that.plot) &&
                this.seasonCount == that.seasonCount;
    }

    @Override
    public final int hashCode() {
        // Folds the first eight string fields with the step in mix: add the field's hash, then
        // multiply by 31. For example, with id "a" (hash 97) the title step starts from 97 * 31 =
        // 3007. Each of these strings is dereferenced, so a null in any of them throws
        // NullPointerException.
        int result = mix(mix(mix(mix(
                mix(mix(mix(this.id.hashCode() * 31, 31, this.title),
                31, this.backdropUrl), 31, this.posterUrl), 31, this.rating), 31, this.seasonsLabel),
                31, this.date), 31, this.description);
        // The boolean's hash is added before the multiply, which is the same step mix applies to
        // the strings.
        result = (Boolean.hashCode(this.isSeries) + result) * 31;
        // logoUrl is the only field checked for null here; a null logo contributes 0 to the sum.
        String logo = this.logoUrl;
        result = mix(mix(mix(
                (result + (logo == null ? 0 : logo.hashCode())) * 31, 31, this.genre), 31, this.director),
                31, this.plot);
        // seasonCount is added last with no trailing multiply.
        return Integer.hashCode(this.seasonCount) + result;
    }

    // One step of the hash: adds the string's hash, then multiplies by the factor.
    private static int mix(int acc, int factor, String value) {
        return (acc + value.hashCode()) * factor;
    }

    @Override
    public final String toString() {
        return "HeroSlide(id=" + this.id + ", title=" + this.title + ", backdropUrl=" + this.backdropUrl
                + ", posterUrl=" + this.posterUrl + ", rating=" + this.rating + ", seasonsLabel=" + this.seasonsLabel
                + ", date=" + this.date + ", description=" + this.description + ", isSeries=" + this.isSeries
                + ", logoUrl=" + this.logoUrl + ", genre=" + this.genre + ", director=" + this.director
                + ", plot=" + this.plot + ", seasonCount=" + this.seasonCount + ")";
    }

    public HeroSlide(String id, String title, String backdropUrl, String posterUrl,
            String rating, String date, boolean isSeries, String logoUrl,
            String genre, String director, String plot, int seasonCount) {
        // Passes empty strings for seasonsLabel and description, so on this path those two fields
        // are never null and hashCode cannot fail on them.
        this(id, title, backdropUrl, posterUrl, rating, "", date, "", isSeries, logoUrl, genre, director, plot, seasonCount);
    }
}
