package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Value holder. Equality and hash cover all four fields. categories is typed Object but is only
 * ever set from a List.
 */
public final class TvContent {
    public final List channels;
    public final Object categories;
    public final LinkedHashMap channelsByCategory;
    public final Map epgByChannelId;

    public TvContent(List list, List list2, LinkedHashMap linkedHashMap, Map map) {
        this.channels = list;
        this.categories = list2;
        this.channelsByCategory = linkedHashMap;
        this.epgByChannelId = map;
    }

    /**
     * Returns a new instance that shares channels, categories and grouping but has the given EPG
     * map. The source is not modified.
     */
    public static TvContent withEpg(TvContent tvContent, Map map) {
        List list = tvContent.channels;
        Object categories = tvContent.categories;
        LinkedHashMap linkedHashMap = tvContent.channelsByCategory;
        tvContent.getClass();
        return new TvContent(list, (List) categories, linkedHashMap, map);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvContent) {
                TvContent tvContent = (TvContent) obj;
                return ViewFinder.areEqual(this.channels, tvContent.channels) && ViewFinder.areEqual(this.categories, tvContent.categories) && this.channelsByCategory.equals(tvContent.channelsByCategory) && this.epgByChannelId.equals(tvContent.epgByChannelId);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.channels.hashCode();
        // Hashes fields in order with multiplier 31. Every field must be non-null or this throws.
        return this.epgByChannelId.hashCode() + ((this.channelsByCategory.hashCode() + ((this.categories.hashCode() + (hashCode * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "TvContent(channels=" + this.channels + ", categories=" + this.categories + ", channelsByCategory=" + this.channelsByCategory + ", epgByChannelId=" + this.epgByChannelId + ")";
    }
}
