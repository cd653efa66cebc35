/*
 * Holds loaded TV data: the channel list, categories, channels grouped under category strings in
 * insertion order, and program lists keyed by channel id. copyWithEpg builds a new instance that
 * shares the first three collections with the source and takes a new program map. Only the guide
 * data is replaced; the channel data is reused.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder. Equality and hash cover all four fields.
 */
public final class TvContent {
    public final List<ChannelEntry> channels;
    public final List<Channel> categories;
    public final LinkedHashMap<String, List<ChannelEntry>> channelsByCategory;
    public final Map<String, List<ProgramEntry>> epgByChannelId;

    public TvContent(List<ChannelEntry> list, List<Channel> list2, LinkedHashMap<String, List<ChannelEntry>> linkedHashMap, Map<String, List<ProgramEntry>> map) {
        this.channels = list;
        this.categories = list2;
        this.channelsByCategory = linkedHashMap;
        this.epgByChannelId = map;
    }

    public static TvContent copyWithEpg(TvContent tvContent, Map<String, List<ProgramEntry>> map) {
        List<ChannelEntry> list = tvContent.channels;
        List<Channel> categories = tvContent.categories;
        LinkedHashMap<String, List<ChannelEntry>> linkedHashMap = tvContent.channelsByCategory;
        tvContent.getClass();
        return new TvContent(list, categories, linkedHashMap, map);
    }

    public final TvContent copyWithEpg(Map<String, List<ProgramEntry>> map) {
        return copyWithEpg(this, map);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvContent) {
                TvContent tvContent = (TvContent) obj;
                // Collections are compared by content, so instances built from equal but distinct
                // lists and maps are equal.
                return Intrinsics.areEqual(this.channels, tvContent.channels) && Intrinsics.areEqual(this.categories, tvContent.categories) && this.channelsByCategory.equals(tvContent.channelsByCategory) && this.epgByChannelId.equals(tvContent.epgByChannelId);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.channels.hashCode();
        // Folds the fields in declaration order with multiplier 31: ((channels*31 + categories)*31
        // + channelsByCategory)*31 + epgByChannelId.
        return this.epgByChannelId.hashCode() + ((this.channelsByCategory.hashCode() + ((this.categories.hashCode() + (hashCode * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "TvContent(channels=" + this.channels + ", categories=" + this.categories + ", channelsByCategory=" + this.channelsByCategory + ", epgByChannelId=" + this.epgByChannelId + ")";
    }
}
