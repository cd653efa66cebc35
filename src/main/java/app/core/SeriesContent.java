/*
 * Holds the loaded series, their categories and a map from a string key to lists of series, and
 * compares instances by the values of all three.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesContent {
    public final List<SeriesItem> series;
    public final List<SeriesCategory> categories;
    public final LinkedHashMap<String, List<SeriesItem>> seriesByCategory;

    public SeriesContent(List<SeriesItem> series, List<SeriesCategory> categories, LinkedHashMap<String, List<SeriesItem>> seriesByCategory) {
        this.series = series;
        this.categories = categories;
        this.seriesByCategory = seriesByCategory;
    }

    /**
     * series and categories are compared with Intrinsics.areEqual, while seriesByCategory needs a
     * non-null receiver. Map equality ignores insertion order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesContent)) {
            return false;
        }
        SeriesContent other = (SeriesContent) obj;
        if (!Intrinsics.areEqual(this.series, other.series)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, other.categories)) {
            return false;
        }
        if (!this.seriesByCategory.equals(other.seriesByCategory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (series*31 + categories)*31 + map; for example, hashes 1, 2
        // and 3 give (31+2)*31+3 = 1026. A null field throws NullPointerException here, whereas
        // equals tolerates null lists.
        return this.seriesByCategory.hashCode() + ((this.categories.hashCode() + (this.series.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints each field through its own toString, in declaration order.
        return "SeriesContent(series=" + this.series + ", categories=" + this.categories + ", seriesByCategory=" + this.seriesByCategory + ")";
    }
}
