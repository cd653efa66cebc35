/*
 * Value object for one movie's details, with every field final and set once by the constructor.
 * equals and hashCode both use all fifteen fields in the same order, so two objects that compare
 * equal also hash alike and can serve as keys in hash-based collections. toString writes every
 * field as a name=value pair inside VodMovieDetail(...).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class VodMovieDetail {
    public final String streamId;
    public final String name;
    public final String posterUrl;
    public final String backdropUrl;
    public final String year;
    public final String duration;
    public final String director;
    public final String genre;
    public final String cast;
    public final String plot;
    /**
     * Boxed so a missing rating can be null; equals compares it with Intrinsics.areEqual and
     * hashCode counts null as 0.
     */
    public final Float rating;
    public final String youtubeTrailerId;
    public final String categoryId;
    public final String containerExtension;
    public final String logoUrl;

    /**
     * Stores every argument as given, with no null checks; of the methods shown, only hashCode
     * needs streamId to be non-null.
     */
    public VodMovieDetail(String streamId, String name, String posterUrl, String backdropUrl, String year, String duration, String director, String genre, String cast, String plot, Float rating, String youtubeTrailerId, String categoryId, String containerExtension, String logoUrl) {
        this.streamId = streamId;
        this.name = name;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
        this.year = year;
        this.duration = duration;
        this.director = director;
        this.genre = genre;
        this.cast = cast;
        this.plot = plot;
        this.rating = rating;
        this.youtubeTrailerId = youtubeTrailerId;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
        this.logoUrl = logoUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference counts as equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and every other type, and because the class is final no subclass
        // can break symmetry.
        if (!(obj instanceof VodMovieDetail)) {
            return false;
        }
        VodMovieDetail other = (VodMovieDetail) obj;
        // Intrinsics.areEqual handles null: two nulls are equal, but a null and a value are not.
        // The first field that differs returns false.
        if (!Intrinsics.areEqual(this.streamId, other.streamId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posterUrl, other.posterUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backdropUrl, other.backdropUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.year, other.year)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, other.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.director, other.director)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, other.genre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cast, other.cast)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plot, other.plot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, other.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.youtubeTrailerId, other.youtubeTrailerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, other.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.containerExtension, other.containerExtension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoUrl, other.logoUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // streamId is hashed directly, so it must be non-null here. From this point the running
        // value is multiplied by 31 and each following field is folded in, in declaration order.
        int hashCode = JsonUtils.mixHash(this.streamId.hashCode() * 31, 31, this.name);
        String str = this.posterUrl;
        // A null field adds 0 before the next multiply by 31. For example, a running value of 2
        // with posterUrl null gives hashCode2 = (2 + 0) * 31 = 62.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.backdropUrl;
        // The fields from year through plot are folded in one after another by nested
        // JsonUtils.mixHash calls, innermost first, each passing 31.
        int mixed = JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash(JsonUtils.mixHash((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.year), 31, this.duration), 31, this.director), 31, this.genre), 31, this.cast), 31, this.plot);
        Float f = this.rating;
        // rating, youtubeTrailerId and categoryId follow the same rule and count as 0 when null.
        int hashCode3 = (mixed + (f == null ? 0 : f.hashCode())) * 31;
        String str3 = this.youtubeTrailerId;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.categoryId;
        int hashCode5 = JsonUtils.mixHash((hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31, 31, this.containerExtension);
        String str5 = this.logoUrl;
        // logoUrl is added last with no further multiply, so a null logoUrl returns hashCode5
        // unchanged.
        return hashCode5 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Pairs appear in field order, and StringBuilder.append prints a null field as "null". The
        // last field goes through JsonUtils.appendClosing, whose result is returned.
        StringBuilder sb = new StringBuilder("VodMovieDetail(streamId=");
        sb.append(this.streamId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", posterUrl=");
        sb.append(this.posterUrl);
        sb.append(", backdropUrl=");
        sb.append(this.backdropUrl);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", director=");
        sb.append(this.director);
        sb.append(", genre=");
        sb.append(this.genre);
        sb.append(", cast=");
        sb.append(this.cast);
        sb.append(", plot=");
        sb.append(this.plot);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", youtubeTrailerId=");
        sb.append(this.youtubeTrailerId);
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(", containerExtension=");
        sb.append(this.containerExtension);
        sb.append(", logoUrl=");
        return JsonUtils.appendClosing(sb, this.logoUrl, ")");
    }
}
