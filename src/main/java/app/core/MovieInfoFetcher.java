/*
 * Coroutine body that loads the details of one movie from an IPTV server and turns them into a
 * VodMovieDetail. It builds the VOD info URL from the server settings in source.prefs, fetches it
 * with fetchWithRetry, parses the trimmed JSON, and reads fields from its info and movie_data
 * objects, filling blank values with fixed defaults. A logo lookup runs through TmdbLookup, and a
 * failure there only leaves the meta value null. invoke creates a fresh instance bound to the
 * given continuation and runs it, and any error, checked ones included, propagates unchanged to
 * the caller.
 */
package app.core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;

import org.json.JSONObject;

public final class MovieInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the preferences that hold the server address and credentials.
     */
    public final MovieRequest source;
    /**
     * Stream id sent in the request, also used when movie_data gives no usable stream id.
     */
    public final String defaultStreamId;

    public MovieInfoFetcher(MovieRequest source, String defaultStreamId, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.defaultStreamId = defaultStreamId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String streamId;
        boolean blank;
        String plot;
        String youtubeTrailer;
        String categoryId;
        String containerExtension;
        ViewFinder.checkResult(obj);
        try {
            MovieRequest source = this.source;
            JSONObject serverInfo = source.prefs.getServerInfo();
            String buildVodInfoUrl = IptvApi.buildVodInfoUrl(
                    serverInfo,
                    source.prefs.getServerUrl(),
                    source.prefs.getUsername(),
                    source.prefs.getIptvPassword(),
                    false,
                    this.defaultStreamId
            );
            // Trimming lets a reply made only of whitespace count as empty in the check below.
            String responseString = StringsKt.trim(IptvApi.fetchWithRetry(
                        20000,
                        60000,
                        buildVodInfoUrl
                )).toString();
            // An empty reply raises an IOException instead of a JSON parse error.
            if (responseString.length() == 0) {
                throw new IOException("Empty response");
            } else {
                JSONObject data = new JSONObject(responseString);
                // The info object is required and the load fails without it; movie_data is
                // optional and only supplies the stream id, category and container.
                JSONObject optJSONObject = data.optJSONObject("info");
                if (optJSONObject == null) {
                    throw new IOException("Could not load movie information");
                } else {
                    JSONObject optJSONObject2 = data.optJSONObject("movie_data");
                    String backdrop = CloseableHelper.readBackdrop(optJSONObject);
                    // Poster source: movie_image, falling back to cover when movie_image is blank;
                    // it stays null when both are blank or missing, since org.json optString
                    // returns an empty string for a missing key.
                    String optString = optJSONObject.optString("movie_image");

                    if (optString != null) {
                        blank = StringsKt.isBlank(optString);
                    } else {
                        blank = true;
                    }
                    String str2;
                    if (blank) {
                        optString = null;
                    }

                    if (optString == null && (optString = optJSONObject.optString("cover")) != null) {
                        blank = StringsKt.isBlank(optString);
                        str2 = optString;
                        if (blank) {
                            optString = null;
                        } else {
                            optString = str2;
                        }
                    }

                    // The No title fallback applies only when the name key is missing.
                    String optString2 = optJSONObject.optString("name", "No title");

                    String metaJson;
                    Object lookupResult;
                    // Any throwable from the logo lookup is caught and wrapped as a
                    // Result.Failure, so it yields a null metaJson instead of aborting the load.
                    try {
                        lookupResult = TmdbLookup.resolveLogoForLocale(optJSONObject, optString2, false);
                    } catch (Throwable e) {
                        lookupResult = new Result.Failure(e);
                    }

                    if (lookupResult instanceof Result.Failure) {
                        metaJson = null;
                    } else {
                        metaJson = (String) lookupResult;
                    }

                    // A non-blank stream_id from movie_data takes priority; otherwise the
                    // requested id is used.
                    if (optJSONObject2 != null) {
                        streamId = optJSONObject2.optString("stream_id");
                        if (streamId == null || StringsKt.isBlank(streamId)) {
                            streamId = null;
                        }

                        if (streamId == null) {
                            streamId = this.defaultStreamId;
                        }
                    } else {
                        streamId = this.defaultStreamId;
                    }

                    String str3;
                    String str4;
                    String str5;
                    String str6;
                    String str7;
                    // Each text field below falls back to Unknown, or for the plot to a fixed
                    // message, when the key is missing or the value is blank.
                    String optString3 = optJSONObject.optString("releasedate");
                    if (optString3 != null) {
                        str3 = optString3;
                    } else {
                        str3 = "Unknown";
                    }
                    if (StringsKt.isBlank(str3)) {
                        str3 = "Unknown";
                    }

                    String optString4 = optJSONObject.optString("duration");
                    if (optString4 != null) {
                        str4 = optString4;
                    } else {
                        str4 = "Unknown";
                    }
                    if (StringsKt.isBlank(str4)) {
                        str4 = "Unknown";
                    }

                    String optString5 = optJSONObject.optString("director");
                    if (optString5 != null) {
                        str5 = optString5;
                    } else {
                        str5 = "Unknown";
                    }
                    if (StringsKt.isBlank(str5)) {
                        str5 = "Unknown";
                    }

                    String optString6 = optJSONObject.optString("genre");
                    if (optString6 != null) {
                        str6 = optString6;
                    } else {
                        str6 = "Unknown";
                    }
                    if (StringsKt.isBlank(str6)) {
                        str6 = "Unknown";
                    }

                    String optString7 = optJSONObject.optString("cast");
                    if (optString7 != null) {
                        str7 = optString7;
                    } else {
                        str7 = "Unknown";
                    }
                    if (StringsKt.isBlank(str7)) {
                        str7 = "Unknown";
                    }

                    String optString8 = optJSONObject.optString("plot");
                    if (optString8 != null) {
                        plot = optString8;
                    } else {
                        plot = "No description available.";
                    }
                    if (StringsKt.isBlank(plot)) {
                        plot = "No description available.";
                    }

                    // Example: a rating of 7.5 gives 7.5f, while a missing key reads as an empty
                    // string and gives null.
                    String optString9 = optJSONObject.optString("rating");
                    // The rating is whatever StringsKt.toFloatOrNull returns and may be null.
                    Float rawRating = optString9 != null ? StringsKt.toFloatOrNull(optString9) : null;

                    String youtubeTrailer2 = optJSONObject.optString("youtube_trailer");
                    if (youtubeTrailer2 != null) {
                        youtubeTrailer = youtubeTrailer2;
                    } else {
                        youtubeTrailer = null;
                    }
                    if (youtubeTrailer != null && StringsKt.isBlank(youtubeTrailer)) {
                        youtubeTrailer = null;
                    }

                    // category_id is null when movie_data is absent or its value is blank.
                    if (optJSONObject2 == null) {
                        categoryId = null;
                    } else {
                        categoryId = optJSONObject2.optString("category_id");
                    }

                    if (categoryId != null && StringsKt.isBlank(categoryId)) {
                        categoryId = null;
                    }

                    // The container extension defaults to mp4 when movie_data is absent or gives a
                    // blank value.
                    if (optJSONObject2 == null) {
                        containerExtension = "mp4";
                    } else {
                        containerExtension = optJSONObject2.optString("container_extension");
                    }

                    if (containerExtension == null || StringsKt.isBlank(containerExtension)) {
                        containerExtension = "mp4";
                    }

                    return new VodMovieDetail(
                            streamId,
                            optString2,
                            optString,
                            backdrop,
                            str3,
                            str4,
                            str5,
                            str6,
                            str7,
                            plot,
                            rawRating,
                            youtubeTrailer,
                            categoryId,
                            containerExtension,
                            metaJson
                    );
                }
            }
        } catch (Throwable exception) {
            // Rethrows the original throwable unwrapped, so IOException and JSON errors reach the
            // caller as they are.
            throw sneakyThrow(exception);
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh instance on the given continuation and runs it at once with Unit.
        return ((MovieInfoFetcher) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Copies the request inputs into a new instance, so each run starts from the same source
        // and stream id.
        return new MovieInfoFetcher(this.source, this.defaultStreamId, continuation);
    }

    /**
     * The unchecked generic cast lets any throwable, checked ones included, be thrown without a
     * throws clause; the return type lets callers write throw in front of the call.
     */
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(final Throwable e) throws T {
        throw (T) e;
    }
}
