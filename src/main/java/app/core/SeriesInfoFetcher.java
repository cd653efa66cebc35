/*
 * A coroutine body that loads one series from the IPTV API and builds a SeriesDetail. It reads the
 * server info and credentials from source.prefs, fetches and trims the response, and requires an
 * "info" object. It turns the "episodes" object, keyed by season number, into seasons sorted in
 * ascending number order, each holding its episodes sorted by SeriesSortComparator. Missing fields
 * fall back to defaults, and the result always holds at least one season. Any failure, checked or
 * not, is thrown out of invokeSuspend as it is.
 */
package app.core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieRequest source;
    public final String seriesId;

    public SeriesInfoFetcher(MovieRequest source, String seriesId, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.seriesId = seriesId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with the same source and series id, then runs it with
        // Unit as the resume value.
        return ((SeriesInfoFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesInfoFetcher(this.source, this.seriesId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ViewFinder.throwOnFailure(obj);
            MovieRequest movieRequest = this.source;
            JSONObject serverInfo = movieRequest.prefs.getServerInfo();
            AppPrefs appPrefs = movieRequest.prefs;
            String response = StringsKt.trim(IptvApi.fetchWithRetry(20000, 60000, IptvApi.buildVodInfoUrl(serverInfo, appPrefs.getServerUrl(), appPrefs.getUsername(), appPrefs.getIptvPassword(), true, this.seriesId))).toString();
            if (response.length() == 0) {
                throw new IOException("Empty response");
            }
            // A response that is not a JSON object makes this throw JSONException, which reaches
            // the caller.
            JSONObject root = new JSONObject(response);
            JSONObject info = root.optJSONObject("info");
            if (info == null) {
                throw new IOException("Could not load series information");
            }
            JSONObject episodes = root.optJSONObject("episodes");
            String cover = info.optString("cover");
            if (StringsKt.isBlank(cover)) {
                // A blank cover becomes null, and the cover is later used as the image for
                // episodes that have none.
                cover = null;
            }
            Float rating = StringsKt.toFloatOrNull(info.optString("rating_5based"));
            if (rating == null) {
                // Fall back to the 10-point rating, scaled to 5 points.
                Float tenPointRating = StringsKt.toFloatOrNull(info.optString("rating"));
                // For example, a rating of "8.4" gives 4.2, and when neither field parses the
                // rating stays null.
                rating = tenPointRating != null ? Float.valueOf(tenPointRating.floatValue() / 2.0f) : null;
            }
            List emptyEpisodes = EmptyLists.EMPTY;
            // A missing or empty episodes object gives a single season 1 with no episodes, and a
            // null value here means the keys still have to be parsed.
            List defaultSeasons = episodes == null ? Collections.singletonList(new Season(1, emptyEpisodes)) : episodes.length() == 0 ? Collections.singletonList(new Season(1, emptyEpisodes)) : null;
            List seasons;
            if (defaultSeasons == null) {
                ArrayList seasonNumbers = new ArrayList();
                Iterator keys = episodes.keys();
                while (keys.hasNext()) {
                    // Keys that are not integers are ignored, so the keys "2", "1" and "x" give
                    // [2, 1].
                    Integer seasonKey = StringsKt.toIntOrNull((String) keys.next());
                    if (seasonKey != null) {
                        seasonNumbers.add(seasonKey);
                    }
                }
                if (seasonNumbers.isEmpty()) {
                    seasons = Collections.singletonList(new Season(1, emptyEpisodes));
                } else {
                    Object sortedNumbers;
                    if (seasonNumbers.size() <= 1) {
                        sortedNumbers = CollectionsKt.toList(seasonNumbers);
                    } else {
                        Object[] array = seasonNumbers.toArray(new Comparable[0]);
                        Comparable[] comparables = (Comparable[]) array;
                        if (comparables.length > 1) {
                            // Integers sort numerically, so season 10 comes after season 2, and
                            // [2, 1] becomes [1, 2].
                            Arrays.sort(comparables);
                        }
                        sortedNumbers = Arrays.asList(array);
                    }
                    Iterable iterable = (Iterable) sortedNumbers;
                    int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                    ArrayList seasonList = new ArrayList(capacity);
                    for (Number number : (Iterable<Number>) iterable) {
                        int seasonNumber = number.intValue();
                        JSONArray seasonArray = episodes.optJSONArray(String.valueOf(seasonNumber));
                        JSONArray episodeArray = seasonArray == null ? episodes.optJSONArray(String.valueOf(seasonNumber)) : seasonArray;
                        List seasonEpisodes = emptyEpisodes;
                        if (episodeArray != null && episodeArray.length() != 0) {
                            List episodeList = new ArrayList();
                            int length = episodeArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject episodeJson = episodeArray.optJSONObject(i);
                                if (episodeJson != null) {
                                    // The id is taken from "id", then "episode_id", then a numeric
                                    // id above zero, and an episode whose id is still blank is
                                    // skipped.
                                    String episodeId = episodeJson.optString("id");
                                    if (StringsKt.isBlank(episodeId)) {
                                        episodeId = episodeJson.optString("episode_id");
                                        if (StringsKt.isBlank(episodeId)) {
                                            int numericId = episodeJson.optInt("id");
                                            episodeId = numericId > 0 ? String.valueOf(numericId) : "";
                                        }
                                    }
                                    if (!StringsKt.isBlank(episodeId)) {
                                        // Without episode_num, the position counted from one is
                                        // used, so the third entry becomes episode 3.
                                        int episodeNumber = episodeJson.optInt("episode_num", i + 1);
                                        JSONObject episodeInfo = episodeJson.optJSONObject("info");
                                        String title = episodeJson.optString("title");
                                        if (StringsKt.isBlank(title)) {
                                            title = TextJoiner.withPrefix(episodeNumber, "Episode ");
                                        }
                                        String infoPlot = episodeInfo != null ? episodeInfo.optString("plot") : null;
                                        String plot = infoPlot;
                                        // The plot comes from the episode's info object first,
                                        // then from the episode itself, then from the placeholder
                                        // text.
                                        if (infoPlot == null || StringsKt.isBlank(plot)) {
                                            plot = episodeJson.optString("plot");
                                            if (StringsKt.isBlank(plot)) {
                                                plot = "No description available.";
                                            }
                                        }
                                        String infoImage = episodeInfo != null ? episodeInfo.optString("movie_image") : null;
                                        String image = infoImage;
                                        // The image comes from the episode's info object, then
                                        // from the episode itself, and finally from the series
                                        // cover.
                                        if (infoImage == null || StringsKt.isBlank(image)) {
                                            image = episodeJson.optString("movie_image");
                                        }
                                        String imageOrNull = StringsKt.isBlank(image) ? null : image;
                                        // If the episode has an info object, only that object
                                        // supplies duration_secs, so a duration given only at the
                                        // episode level then reads as 0.
                                        int duration = episodeInfo != null ? episodeInfo.optInt("duration_secs", 0) : episodeJson.optInt("duration_secs", 0);
                                        String extension = episodeJson.optString("container_extension");
                                        if (StringsKt.isBlank(extension)) {
                                            extension = "mp4";
                                        }
                                        episodeList.add(new Episode(episodeId, episodeNumber, seasonNumber, title, plot, imageOrNull == null ? cover : imageOrNull, duration, extension));
                                    }
                                }
                            }
                            // Episode order within a season comes from this comparator, not from
                            // the order of the array.
                            seasonEpisodes = CollectionsKt.sortedWith(episodeList, new SeriesSortComparator(15));
                        }
                        seasonList.add(new Season(seasonNumber, seasonEpisodes));
                    }
                    seasons = seasonList;
                }
            } else {
                seasons = defaultSeasons;
            }
            // The fallback title applies only when the key is absent, so an existing empty name
            // stays empty.
            String name = info.optString("name", "No title");
            Object logoResult;
            try {
                // Any failure in the logo lookup leaves logo null instead of failing the whole
                // load.
                logoResult = TmdbLookup.resolveLogoForLocale(info, name, true);
            } catch (Throwable th) {
                logoResult = new Result.Failure(th);
            }
            if (logoResult instanceof Result.Failure) {
                logoResult = null;
            }
            String logo = (String) logoResult;
            String backdrop = CloseableHelper.readBackdrop(info);
            String director = info.optString("director");
            String directorText = !StringsKt.isBlank(director) ? director : "Unknown";
            String releaseDate = info.optString("releaseDate");
            if (StringsKt.isBlank(releaseDate)) {
                // Both spellings of the release date key are accepted.
                releaseDate = info.optString("releasedate");
            }
            String releaseText = !StringsKt.isBlank(releaseDate) ? releaseDate : "Unknown";
            String genre = info.optString("genre");
            String genreText = !StringsKt.isBlank(genre) ? genre : "Unknown";
            String plot = info.optString("plot");
            String plotText = !StringsKt.isBlank(plot) ? plot : "No description available.";
            String cast = info.optString("cast");
            String castText = !StringsKt.isBlank(cast) ? cast : "Unknown";
            String trailer = info.optString("youtube_trailer");
            String trailerOrNull = !StringsKt.isBlank(trailer) ? trailer : null;
            // Guarantees that the detail carries at least one season.
            if (seasons.isEmpty()) {
                seasons = Collections.singletonList(new Season(1, EmptyLists.EMPTY));
            }
            return new SeriesDetail(this.seriesId, name, cover, backdrop, directorText, releaseText, genreText, plotText, castText, rating, trailerOrNull, seasons, logo);
        } catch (Throwable thrown) {
            // The exception is rethrown unchanged, so callers see the original IOException or
            // JSONException rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions that this override cannot declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
