/*
 * Immutable record of one series with value semantics: equals, hashCode and toString all cover the
 * same thirteen fields in declaration order. hashCode dereferences seriesId and seasons, so
 * neither may be null. Fields hashed with an explicit null check may be null.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetail {

    public final String seriesId;
    public final String name;
    public final String posterUrl;
    public final String backdropUrl;
    public final String director;
    public final String releaseDate;
    public final String genre;
    public final String plot;
    public final String cast;
    /**
     * Boxed so it may be null; hashCode counts a null rating as 0.
     */
    public final Float rating5;
    public final String youtubeTrailer;
    /**
     * hashCode calls seasons.hashCode directly. Equality of two details compares the lists through
     * List.equals, which checks element by element.
     */
    public final List<Season> seasons;
    public final String logoUrl;

    public SeriesDetail(String seriesId, String name, String posterUrl, String backdropUrl, String director, String releaseDate, String genre, String plot, String cast, Float f, String youtubeTrailer, List<Season> list, String logoUrl) {
        this.seriesId = seriesId;
        this.name = name;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.director = director;
        this.releaseDate = releaseDate;
        this.genre = genre;
        this.plot = plot;
        this.cast = cast;
        this.rating5 = f;
        this.youtubeTrailer = youtubeTrailer;
        this.seasons = list;
        this.logoUrl = logoUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesDetail)) {
            return false;
        }
        SeriesDetail seriesDetail = (SeriesDetail) obj;
        // Intrinsics.areEqual compares null-safely, so two nulls match and a null against a value
        // does not. Any differing field makes the result false.
        if (!Intrinsics.areEqual(this.seriesId, seriesDetail.seriesId) || !Intrinsics.areEqual(this.name, seriesDetail.name) || !Intrinsics.areEqual(this.posterUrl, seriesDetail.posterUrl) || !Intrinsics.areEqual(this.backdropUrl, seriesDetail.backdropUrl) || !Intrinsics.areEqual(this.director, seriesDetail.director) || !Intrinsics.areEqual(this.releaseDate, seriesDetail.releaseDate) || !Intrinsics.areEqual(this.genre, seriesDetail.genre) || !Intrinsics.areEqual(this.plot, seriesDetail.plot) || !Intrinsics.areEqual(this.cast, seriesDetail.cast) || !Intrinsics.areEqual(this.rating5, seriesDetail.rating5) || !Intrinsics.areEqual(this.youtubeTrailer, seriesDetail.youtubeTrailer) || !Intrinsics.areEqual(this.seasons, seriesDetail.seasons) || !Intrinsics.areEqual(this.logoUrl, seriesDetail.logoUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Running hash in base 31. Each explicit step adds the field's hash, or 0 for a null, then
        // multiplies by 31. mixHash is handed the running value, 31 and the next field.
        int hash = JsonUtils.mixHash(this.seriesId.hashCode() * 31, 31, this.name);
        String str = this.posterUrl;
        // Worked step: a running value of 10 with a null posterUrl gives (10 + 0) * 31 = 310.
        int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.backdropUrl;
        int hash2 = JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash((hashCode + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.director), 31, this.releaseDate), 31, this.genre), 31, this.plot), 31, this.cast);
        Float f = this.rating5;
        int hashCode2 = (hash2 + (f == null ? 0 : f.hashCode())) * 31;
        String str3 = this.youtubeTrailer;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        // seasons is added without a null check, so a null list throws NullPointerException here.
        int hashCode4 = (this.seasons.hashCode() + hashCode3) * 31;
        String str4 = this.logoUrl;
        // The last field is added without a further multiply by 31.
        return hashCode4 + (str4 != null ? str4.hashCode() : 0);
    }

    public final String toString() {
        // Prints the fields as name=value pairs, for example SeriesDetail(seriesId=7, name=X,
        // ...). StringBuilder appends a null field as the text null.
        StringBuilder sb = new StringBuilder("SeriesDetail(seriesId=");
        sb.append(this.seriesId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", backdropUrl=");
        sb.append(this.backdropUrl);
        sb.append(", director=");
        sb.append(this.director);
        sb.append(", releaseDate=");
        sb.append(this.releaseDate);
        sb.append(", genre=");
        sb.append(this.genre);
        sb.append(", plot=");
        sb.append(this.plot);
        sb.append(", cast=");
        sb.append(this.cast);
        sb.append(", rating5=");
        sb.append(this.rating5);
        sb.append(", youtubeTrailer=");
        sb.append(this.youtubeTrailer);
        sb.append(", seasons=");
        sb.append(this.seasons);
        sb.append(", logoUrl=");
        // The final call receives logoUrl and the closing parenthesis and returns the finished
        // text.
        return JsonUtils.appendAndBuild(sb, this.logoUrl, ")");
    }
}
