/*
 * Turns IPTV catalog data into what the screens show, and also toggles a carousel caption, using
 * four untyped slots whose meaning depends on the constructor used. As a catalog hub, filterTv,
 * filterMovies or filterSeries drops items and groups in hidden categories and hands what is left
 * to the matching build method. Each build method buckets items by category id, counts stored
 * favourite and recent ids, and assembles the category list; filterChannelsForCategory then picks
 * one category's channels from the TV result. fetchPlaylists downloads and merges guide playlists,
 * and buildStreamUrl forms a live URL from the account in config.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutHomeCarouselCaptionBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContentHub {

    /**
     * The four slots mean different things per caller. For catalog use, config is the account
     * AppPrefs, callback is a FavoritesStore or PreferencesStore, settings is the app AppPrefs and
     * context is the application Context. showCaption instead reads settings as a caption binding
     * and context as a String tag, and hideCaption reads config and callback that way.
     */
    public Object config;
    public Object callback;
    public Object settings;
    public Object context;

    /**
     * Stores the arguments with no checks or casts. A mismatch only surfaces later as a
     * ClassCastException, in whichever method casts the slot.
     */
    public ContentHub(Object dispatcherConfig, Object delegate, Object eventConfig, Object holder) {
        this.config = dispatcherConfig;
        this.callback = delegate;
        this.settings = eventConfig;
        this.context = holder;
    }

    /** The account session of a catalog hub. */
    public AppPrefs getPrefs() {
        // Throws ClassCastException when config holds something else, such as a caption binding.
        return (AppPrefs) this.config;
    }

    /** The favourites and recents of a movie or series hub. */
    public FavoritesStore getFavoritesStore() {
        // Valid only when callback holds a FavoritesStore, as the movie and series constructor
        // sets it.
        return (FavoritesStore) this.callback;
    }

    /**
     * 把 source 中每个分组的条目追加到 target 中同名分组的末尾。
     */
    public static final void mergeInto(LinkedHashMap target, Map source) {
        // Appends each source group's entries to the end of the same-named group in target,
        // without removing duplicates. A key new to target gets a fresh ArrayList, so target never
        // shares a list with source. Example: target {a:[1]} and source {a:[2], b:[3]} give
        // {a:[1,2], b:[3]}.
        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            Object group = target.get(key);
            if (group == null) {
                group = new ArrayList<>();
                target.put(key, group);
            }
            ((List) group).addAll(value);
        }
    }

    /**
     * 下载主播放列表和所有附加播放列表，按分组合并后排序。
     * 下载或解析失败的列表会被忽略。
     */
    public static final LinkedHashMap fetchPlaylists(ContentHub hub, String url) {
        // Insertion order of this map decides the group order of the result: groups from the
        // primary url come first, then groups first seen in extra sources.
        LinkedHashMap merged = new LinkedHashMap<>();
        try {
            // Any failure here is swallowed, so a bad primary url leaves merged empty and the
            // extra sources are still tried.
            mergeInto(merged, DataUtils.parseGroups(IptvApi.fetchUrlText(15000, 90000, url)));
        } catch (Exception e) {}
        // The extra sources come from the app AppPrefs in settings, not from an argument, so hub
        // must be a catalog hub.
        for (String extraUrl : (List<String>) ((AppPrefs) hub.settings).getEpgExtraSources()) {
            try {
                mergeInto(merged, DataUtils.parseGroups(IptvApi.fetchUrlText(15000, 90000, extraUrl)));
            } catch (Exception e) {}
        }
        // Sorts each group by startTime, ascending; groups of size 0 or 1 are skipped. The sort is
        // stable, so entries with equal start times keep merge order, primary source before
        // extras.
        for (List group : (Collection<List>) merged.values()) {
            if (group.size() > 1) {
                CollectionsKt.sortWith(group, (a, b) -> Long.compare(((ProgramEntry) a).startTime, ((ProgramEntry) b).startTime));
            }
        }
        // Copies each group into a read-only list via toList, keeping key order, so callers cannot
        // change the lists that were merged into.
        LinkedHashMap result = new LinkedHashMap<>(merged.size());
        for (Map.Entry entry : (Set<Map.Entry>) merged.entrySet()) {
            result.put(entry.getKey(), CollectionsKt.toList((Iterable) entry.getValue()));
        }
        return result;
    }

    /**
     * 去掉被隐藏分类中的剧集和被隐藏的分组。
     */
    public SeriesContent filterSeries(SeriesContent content) {
        // Keeps a series only if its categoryId is not hidden under the "series" section.
        AppPrefs prefs = (AppPrefs) this.settings;
        ArrayList visibleSeries = new ArrayList<>();
        Iterator iterator = content.series.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (!prefs.isHidden("series", ((SeriesItem) entry).categoryId)) {
                visibleSeries.add(entry);
            }
        }
        // Only GROUP categories are carried over. ALL, FAVORITES, RECENT and NEW entries are
        // dropped here because buildSeriesContent creates them again with fresh counts.
        ArrayList groups = new ArrayList<>();
        Iterator categoryIterator = ((Iterable) content.categories).iterator();
        while (categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            if (((SeriesCategory) category).type == SeriesCategoryType.GROUP) {
                groups.add(category);
            }
        }
        ArrayList visibleGroups = new ArrayList<>();
        for (Object group : groups) {
            if (!prefs.isHidden("series", ((SeriesCategory) group).categoryId)) {
                visibleGroups.add(group);
            }
        }
        return buildSeriesContent(visibleSeries, visibleGroups);
    }

    /**
     * 去掉被隐藏分类中的频道和被隐藏的分组。
     */
    public TvContent filterTv(TvContent content) {
        // Same filtering as filterSeries under the "tv" section. The guide map passes through
        // unchanged to buildTvContent.
        AppPrefs prefs = (AppPrefs) this.settings;
        ArrayList visibleChannels = new ArrayList<>();
        Iterator iterator = content.channels.iterator();
        while (iterator.hasNext()) {
            Object channel = iterator.next();
            if (!prefs.isHidden("tv", ((ChannelEntry) channel).categoryId)) {
                visibleChannels.add(channel);
            }
        }
        ArrayList groups = new ArrayList<>();
        Iterator categoryIterator = ((Iterable) content.categories).iterator();
        while (categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            if (((Channel) category).type == TvCategoryType.GROUP) {
                groups.add(category);
            }
        }
        ArrayList visibleGroups = new ArrayList<>();
        for (Object group : groups) {
            if (!prefs.isHidden("tv", ((Channel) group).categoryId)) {
                visibleGroups.add(group);
            }
        }
        return buildTvContent(visibleChannels, visibleGroups, content.epgByChannelId);
    }

    /**
     * 拼装直播流地址：服务器地址 + /live/ + 用户名 + / + 密码 + / + 频道 id + . + 流格式
     */
    public String buildStreamUrl(ChannelEntry channel) {
        AppPrefs prefs = (AppPrefs) this.settings;
        // Uses "m3u8" only when the output format is exactly "m3u8" or "hls", and "ts" for any
        // other value.
        String extension = !prefs.getOutputFormat().equals("m3u8") && !prefs.getOutputFormat().equals("hls") ? "ts" : "m3u8";
        AppPrefs conn = (AppPrefs) this.config;
        return conn.getBaseUrl() + "/live/" + conn.getUsername() + "/" + conn.getIptvPassword() + "/" + channel.id + "." + extension;
    }

    /**
     * 按分类分组频道，并生成“全部 / 收藏 / 最近 / 各分组”的分类列表。
     */
    public TvContent buildTvContent(List channels, List groups, Map epgByChannelId) {
        // A null categoryId is bucketed under "", so all uncategorised channels share one bucket.
        // For example, categories 3, null, 3 give {"3":[a,c], "":[b]}.
        LinkedHashMap byCategory = new LinkedHashMap<>();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext()) {
            Object channel = iterator.next();
            String categoryId = ((ChannelEntry) channel).categoryId;
            if (categoryId == null) {
                categoryId = "";
            }
            Object group = byCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                byCategory.put(categoryId, group);
            }
            ((List) group).add(channel);
        }
        // 去掉空白分类 id
        LinkedHashMap namedCategories = new LinkedHashMap<>();
        // With blank keys dropped, uncategorised channels are reachable only through ALL, whose
        // count below is the full channels.size().
        for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
            if (!StringsKt.isBlank((String) entry.getKey())) {
                namedCategories.put(entry.getKey(), entry.getValue());
            }
        }
        // Here callback must be a PreferencesStore. The movie and series builders cast the same
        // slot to FavoritesStore instead.
        SharedPreferences prefs = ((PreferencesStore) this.callback).prefs;
        List favoriteIds = ViewFinder.readStringList(prefs, "favorites_channel");
        List recentIds = ViewFinder.readStringList(prefs, "recent_tv");
        ListBuilder categories = new ListBuilder();
        Context appContext = (Context) this.context;
        categories.add(new Channel(TvCategoryType.ALL, appContext.getString(R.string.tv_cat_all_channels), null, channels.size()));
        TvCategoryType favoritesType = TvCategoryType.FAVORITES;
        String favoritesTitle = appContext.getString(R.string.tv_cat_favorites);
        int recentCount = 0;
        int favoriteCount;
        // An empty favourite list gives 0 without scanning. Otherwise each stored id adds 1 if any
        // channel has that id, and the break stops at the first match. So two channels sharing an
        // id count once, while an id stored twice counts twice: stored ["5","9","5"] with channel
        // ids 5 and 7 gives 2.
        if (favoriteIds != null && favoriteIds.isEmpty()) {
            favoriteCount = 0;
        } else {
            Iterator idIterator = favoriteIds.iterator();
            favoriteCount = 0;
            while (idIterator.hasNext()) {
                String id = (String) idIterator.next();
                if (channels.isEmpty()) {
                    continue;
                }
                Iterator channelIterator = channels.iterator();
                while (channelIterator.hasNext()) {
                    if (Intrinsics.areEqual(((ChannelEntry) channelIterator.next()).id, id)) {
                        // throwCountOverflow throws once the count wraps past Integer.MAX_VALUE,
                        // so a negative count is never stored.
                        if (++favoriteCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        categories.add(new Channel(favoritesType, favoritesTitle, null, favoriteCount));
        TvCategoryType recentType = TvCategoryType.RECENT;
        String recentTitle = appContext.getString(R.string.tv_cat_recent);
        // Recents are counted the same way as favourites, against the stored recent ids.
        if (recentIds == null || !recentIds.isEmpty()) {
            for (String id : (List<String>) recentIds) {
                if (channels.isEmpty()) {
                    continue;
                }
                Iterator channelIterator = channels.iterator();
                while (channelIterator.hasNext()) {
                    if (Intrinsics.areEqual(((ChannelEntry) channelIterator.next()).id, id)) {
                        if (++recentCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        categories.add(new Channel(recentType, recentTitle, null, recentCount));
        // Group entries follow the order of the groups argument and take their count from the
        // named buckets. A group with no matching channels is left out, so a category is never
        // shown with zero items.
        for (Channel group : (List<Channel>) groups) {
            List members = (List) namedCategories.get(group.categoryId);
            if (members == null) {
                members = CollectionsKt.emptyList();
            }
            int size = members.size();
            if (size > 0) {
                categories.add(Channel.withCount(group, size));
            }
        }
        // The final order is ALL, FAVORITES, RECENT, then the non-empty groups in the given order.
        List builtCategories = CollectionsKt.build(categories);
        return new TvContent(channels, builtCategories, namedCategories, epgByChannelId);
    }

    /**
     * Reads settings as the binding and context as the expected tag, unlike hideCaption. If both
     * the tag and the stored value are null, areEqual treats them as equal and still switches.
     */
    public void showCaption() {
        LayoutHomeCarouselCaptionBinding binding = (LayoutHomeCarouselCaptionBinding) this.settings;
        // 只有视图仍绑定同一个标识时才切换
        if (Intrinsics.areEqual(binding.logo.getTag(), (String) this.context)) {
            // The logo is shown and the title is removed from layout.
            binding.logo.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.GONE);
        }
    }

    /**
     * 去掉被隐藏分类中的电影和被隐藏的分组。
     */
    public MovieContent filterMovies(MovieContent content) {
        // Same filtering as filterSeries, under the "movies" section with movie and category
        // types.
        AppPrefs prefs = (AppPrefs) this.settings;
        ArrayList visibleMovies = new ArrayList<>();
        Iterator iterator = content.movies.iterator();
        while (iterator.hasNext()) {
            Object movie = iterator.next();
            if (!prefs.isHidden("movies", ((LiveStream) movie).categoryId)) {
                visibleMovies.add(movie);
            }
        }
        ArrayList groups = new ArrayList<>();
        Iterator categoryIterator = ((Iterable) content.categories).iterator();
        while (categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            if (((LiveCategory) category).type == LiveCategoryType.GROUP) {
                groups.add(category);
            }
        }
        ArrayList visibleGroups = new ArrayList<>();
        for (Object group : groups) {
            if (!prefs.isHidden("movies", ((LiveCategory) group).categoryId)) {
                visibleGroups.add(group);
            }
        }
        return buildMovieContent(visibleMovies, visibleGroups);
    }

    /**
     * Reverses showCaption, but reads the binding from config and the tag from callback. The logo
     * is removed from layout and the title shown only when the tag matches.
     */
    public void hideCaption() {
        LayoutHomeCarouselCaptionBinding binding = (LayoutHomeCarouselCaptionBinding) this.config;
        if (Intrinsics.areEqual(binding.logo.getTag(), (String) this.callback)) {
            binding.logo.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按分类分组电影，并生成“全部 / 收藏 / 最近 / 最新 / 各分组”的分类列表。
     */
    public MovieContent buildMovieContent(List movies, ArrayList groups) {
        // Builds the same bucketing and favourite and recent counts as buildTvContent, with
        // "movies" keys. It adds a NEW entry after RECENT.
        LinkedHashMap byCategory = new LinkedHashMap<>();
        Iterator iterator = movies.iterator();
        while (iterator.hasNext()) {
            Object movie = iterator.next();
            String categoryId = ((LiveStream) movie).categoryId;
            if (categoryId == null) {
                categoryId = "";
            }
            Object group = byCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                byCategory.put(categoryId, group);
            }
            ((List) group).add(movie);
        }
        // 去掉空白分类 id
        LinkedHashMap namedCategories = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
            if (!StringsKt.isBlank((String) entry.getKey())) {
                namedCategories.put(entry.getKey(), entry.getValue());
            }
        }
        // Here callback must be a FavoritesStore, the type stored by the movie and series
        // constructor.
        SharedPreferences preferences = ((FavoritesStore) this.callback).prefs;
        List favoriteIds = ViewFinder.readStringList(preferences, "favorites_movies");
        List recentIds = ViewFinder.readStringList(preferences, "recent_movies");
        ListBuilder categories = new ListBuilder();
        Context appContext = (Context) this.context;
        categories.add(new LiveCategory(LiveCategoryType.ALL, appContext.getString(R.string.movies_cat_all), null, movies.size()));
        LiveCategoryType favoritesType = LiveCategoryType.FAVORITES;
        String favoritesTitle = appContext.getString(R.string.movies_cat_favorites);
        int recentCount = 0;
        int favoriteCount;
        if (favoriteIds != null && favoriteIds.isEmpty()) {
            favoriteCount = 0;
        } else {
            Iterator idIterator = favoriteIds.iterator();
            favoriteCount = 0;
            while (idIterator.hasNext()) {
                String id = (String) idIterator.next();
                if (movies.isEmpty()) {
                    continue;
                }
                Iterator movieIterator = movies.iterator();
                while (movieIterator.hasNext()) {
                    if (Intrinsics.areEqual(((LiveStream) movieIterator.next()).id, id)) {
                        if (++favoriteCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        categories.add(new LiveCategory(favoritesType, favoritesTitle, null, favoriteCount));
        LiveCategoryType recentType = LiveCategoryType.RECENT;
        String recentTitle = appContext.getString(R.string.movies_cat_recent);
        if (recentIds == null || !recentIds.isEmpty()) {
            for (String id : (List<String>) recentIds) {
                if (movies.isEmpty()) {
                    continue;
                }
                Iterator movieIterator = movies.iterator();
                while (movieIterator.hasNext()) {
                    if (Intrinsics.areEqual(((LiveStream) movieIterator.next()).id, id)) {
                        if (++recentCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        // Next comes the NEW count. A stored limit of 250 clamps to 100, and with 40 movies min
        // gives 40. A stored 5 clamps up to 10. An unset key defaults to 30.
        categories.add(new LiveCategory(recentType, recentTitle, null, recentCount));
        // “最新”分类的数量取设置值（限制在 10..100）与电影总数中的较小者
        categories.add(new LiveCategory(LiveCategoryType.NEW, appContext.getString(R.string.movies_cat_new), null,
                Math.min(MathUtils.clamp(((AppPrefs) this.settings).prefs.getInt("recently_added_limit", 30), 10, 100), movies.size())));
        // The groups list is a GROUP-only list, as filterMovies passes it. Empty groups are
        // skipped as in buildTvContent.
        for (LiveCategory group : (ArrayList<LiveCategory>) groups) {
            List members = (List) namedCategories.get(group.categoryId);
            if (members == null) {
                members = CollectionsKt.emptyList();
            }
            int size = members.size();
            if (size > 0) {
                categories.add(LiveCategory.withCount(group, size));
            }
        }
        List builtCategories = CollectionsKt.build(categories);
        return new MovieContent(movies, builtCategories, namedCategories);
    }

    /**
     * 返回指定分类下的频道；开启“仅显示有节目单的频道”时再过滤掉没有 EPG 的频道。
     */
    public List filterChannelsForCategory(TvContent content, Channel cat) {
        // Starts from all channels of the content. Each case replaces that list before the
        // optional guide filter runs.
        List list4 = content.channels;
        // Branches by ordinal, so it depends on the enum declaration order matching the labelled
        // cases 0 to 3. Reordering TvCategoryType would change which branch runs, and any fifth
        // constant reaches the AppException.
        switch (cat.type.ordinal()) {
            case 0:
                // 全部频道
                break;
            case 1: {
                // 收藏，按播放列表顺序
                Set favSet = CollectionsKt.toSet(ViewFinder.readStringList(((PreferencesStore) this.callback).prefs, "favorites_channel"));
                ArrayList favorites = new ArrayList();
                Iterator it = list4.iterator();
                while (it.hasNext()) {
                    Object channel = it.next();
                    if (favSet.contains(((ChannelEntry) channel).id)) {
                        favorites.add(channel);
                    }
                }
                list4 = favorites;
                break;
            }
            case 2: {
                // 最近观看，按记录顺序
                List idsOfRecent = ViewFinder.readStringList(((PreferencesStore) this.callback).prefs, "recent_tv");
                ArrayList recent = new ArrayList();
                for (String ids : (Iterable<String>) idsOfRecent) {
                    Iterator channelIts = list4.iterator();
                    Object element;
                    do {
                        if (!channelIts.hasNext()) {
                            element = null;
                            break;
                        }
                        element = channelIts.next();
                    } while (!Intrinsics.areEqual(((ChannelEntry) element).id, ids));
                    ChannelEntry found = (ChannelEntry) element;
                    if (found != null) {
                        recent.add(found);
                    }
                }
                list4 = recent;
                break;
            }
            case 3: {
                // 分组
                String catId = cat.categoryId;
                if (catId == null) {
                    catId = "";
                }
                List listForCat = (List) content.channelsByCategory.get(catId);
                list4 = listForCat == null ? CollectionsKt.emptyList() : listForCat;
                break;
            }
            default:
                throw new AppException();
        }

        AppPrefs cfg = (AppPrefs) this.settings;
        // With the option off (the default) the category list is returned as-is, which for ALL is
        // content.channels itself. With it on, a channel stays only if selectTrackList finds a
        // non-empty list for it in epgByChannelId.
        if (!cfg.prefs.getBoolean("epg_only_channels_with_guide", false)) {
            return list4;
        }
        ArrayList filtered = new ArrayList();
        Iterator iter5 = list4.iterator();
        while (iter5.hasNext()) {
            Object channel = iter5.next();
            if (!MediaUtils.selectTrackList((ChannelEntry) channel, content.epgByChannelId).isEmpty()) {
                filtered.add(channel);
            }
        }
        return filtered;
    }

    /**
     * 按分类分组剧集，并生成“全部 / 收藏 / 最近 / 最新 / 各分组”的分类列表。
     */
    public SeriesContent buildSeriesContent(List series, List groups) {
        // Works like buildMovieContent, with series types and the "favorites_series" and
        // "recent_series" keys.
        LinkedHashMap byCategory = new LinkedHashMap<>();
        Iterator iterator = series.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            String categoryId = ((SeriesItem) entry).categoryId;
            if (categoryId == null) {
                categoryId = "";
            }
            Object group = byCategory.get(categoryId);
            if (group == null) {
                group = new ArrayList<>();
                byCategory.put(categoryId, group);
            }
            ((List) group).add(entry);
        }
        // 去掉空白分类 id
        LinkedHashMap namedCategories = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
            if (!StringsKt.isBlank((String) entry.getKey())) {
                namedCategories.put(entry.getKey(), entry.getValue());
            }
        }
        // Here callback must be a FavoritesStore.
        SharedPreferences preferences = ((FavoritesStore) this.callback).prefs;
        List favoriteIds = ViewFinder.readStringList(preferences, "favorites_series");
        List recentIds = ViewFinder.readStringList(preferences, "recent_series");
        ListBuilder categories = new ListBuilder();
        Context appContext = (Context) this.context;
        categories.add(new SeriesCategory(SeriesCategoryType.ALL, appContext.getString(R.string.series_cat_all), null, series.size()));
        SeriesCategoryType favoritesType = SeriesCategoryType.FAVORITES;
        String favoritesTitle = appContext.getString(R.string.series_cat_favorites);
        int recentCount = 0;
        int favoriteCount;
        // A stored favourite id adds 1 when some series has that id. Duplicate stored ids each
        // count, and the first match ends the scan.
        if (favoriteIds != null && favoriteIds.isEmpty()) {
            favoriteCount = 0;
        } else {
            Iterator idIterator = favoriteIds.iterator();
            favoriteCount = 0;
            while (idIterator.hasNext()) {
                String id = (String) idIterator.next();
                if (series.isEmpty()) {
                    continue;
                }
                Iterator seriesIterator = series.iterator();
                while (seriesIterator.hasNext()) {
                    if (Intrinsics.areEqual(((SeriesItem) seriesIterator.next()).id, id)) {
                        if (++favoriteCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        categories.add(new SeriesCategory(favoritesType, favoritesTitle, null, favoriteCount));
        SeriesCategoryType recentType = SeriesCategoryType.RECENT;
        String recentTitle = appContext.getString(R.string.series_cat_recent);
        // Recent series are counted the same way as favourites.
        if (recentIds == null || !recentIds.isEmpty()) {
            for (String id : (List<String>) recentIds) {
                if (series.isEmpty()) {
                    continue;
                }
                Iterator seriesIterator = series.iterator();
                while (seriesIterator.hasNext()) {
                    if (Intrinsics.areEqual(((SeriesItem) seriesIterator.next()).id, id)) {
                        if (++recentCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                        break;
                    }
                }
            }
        }
        // The NEW count follows the same clamp as for movies. For example, a stored limit of 50
        // with 12 series gives 12.
        categories.add(new SeriesCategory(recentType, recentTitle, null, recentCount));
        // “最新”分类的数量取设置值（限制在 10..100）与剧集总数中的较小者
        categories.add(new SeriesCategory(SeriesCategoryType.NEW, appContext.getString(R.string.series_cat_new), null,
                Math.min(MathUtils.clamp(((AppPrefs) this.settings).prefs.getInt("recently_added_limit", 30), 10, 100), series.size())));
        // Only groups that still have series are appended, keeping the given order.
        for (SeriesCategory group : (List<SeriesCategory>) groups) {
            List members = (List) namedCategories.get(group.categoryId);
            if (members == null) {
                members = CollectionsKt.emptyList();
            }
            int size = members.size();
            if (size > 0) {
                categories.add(SeriesCategory.withCount(group, size));
            }
        }
        List builtCategories = CollectionsKt.build(categories);
        return new SeriesContent(series, builtCategories, namedCategories);
    }

    /** Movies or series, with that section's favourites and recents in repository. */
    public ContentHub(AppPrefs accountPrefs, FavoritesStore repository, AppPrefs appPrefs, Context context) {
        // Keeps the application context rather than the given one, so the hub does not hold on to
        // an Activity; the string lookups in the build methods use it.
        this.config = accountPrefs;
        this.callback = repository;
        this.settings = appPrefs;
        this.context = context.getApplicationContext();
    }

    /**
     * A hub for live TV: buildTvContent and filterChannelsForCategory cast callback to
     * PreferencesStore, which this constructor stores.
     */
    public ContentHub(AppPrefs accountPrefs, PreferencesStore repository, AppPrefs appPrefs, Context context) {
        this.config = accountPrefs;
        this.callback = repository;
        this.settings = appPrefs;
        this.context = context.getApplicationContext();
    }

    /**
     * Leaves all four slots null. Calling any method on such a hub without filling them throws
     * NullPointerException.
     */
    public ContentHub() {}
}
