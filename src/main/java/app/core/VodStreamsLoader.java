/*
 * Fetches the VOD stream list from the IPTV player API, optionally filtered to one category, and
 * returns at most seven LiveStream entries. It builds the URL from stored server and login prefs,
 * fetches it through fetchWithRetry and parses a JSON array. It drops entries without an id, name
 * or icon, or matching excludedStreamId, and rewrites the icon size and rating. Without a category
 * the list is sorted; with one it is shuffled, so results vary between calls. Failures, including
 * a response that is not an array, propagate as exceptions.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VodStreamsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String categoryId;
    public final MovieRequest api;
    public final String excludedStreamId;

    /**
     * Holds only the request inputs; create copies them into a new instance each time the
     * coroutine starts.
     */
    public VodStreamsLoader(MovieRequest movieRequest, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.api = movieRequest;
        this.categoryId = str;
        this.excludedStreamId = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it with Unit.
        return ((VodStreamsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the resumed value is a failure. The body has no suspension points, so it
            // runs straight through to a result or an exception.
            ViewFinder.throwOnFailure(obj);
            AppPrefs appPrefs = this.api.prefs;
            String buildPlayerApiUrl = IptvApi.buildPlayerApiUrl(appPrefs.getServerInfo(), appPrefs.getServerUrl(), appPrefs.getUsername(), appPrefs.getIptvPassword(), "get_vod_streams");
            String str = this.categoryId;
            // A null or blank categoryId requests all streams; otherwise the id is appended as the
            // category_id parameter.
            if (str != null && !StringsKt.isBlank(str)) {
                buildPlayerApiUrl = JsonUtils.concat(buildPlayerApiUrl, "&category_id=", str);
            }
            // Whitespace is trimmed before the checks below, so a body padded with spaces or
            // newlines still matches the leading bracket.
            String response = StringsKt.trim(IptvApi.fetchWithRetry(20000, 60000, buildPlayerApiUrl)).toString();
            // Only a JSON array is parsed. An empty body, a JSON object or any other text all end
            // in an IOException with different messages.
            if (response.length() == 0) {
                throw new IOException("Empty response");
            } else if (StringsKt.startsWith(response, "[", false)) {
                JSONArray jSONArray = new JSONArray(response);
                List arrayList = new ArrayList();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Elements that are not objects are skipped silently.
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString("stream_id");
                        // When the text id is blank, the numeric value is tried and kept only if
                        // it is positive; otherwise the id stays empty and the entry is rejected
                        // below.
                        if (StringsKt.isBlank(optString)) {
                            Integer streamId = new Integer(optJSONObject.optInt("stream_id"));
                            if (streamId.intValue() <= 0) {
                                streamId = null;
                            }
                            optString = streamId != null ? streamId.toString() : null;
                            if (optString == null) {
                                optString = "";
                            }
                        }
                        String optText = optJSONObject.optString("name");
                        String optString2 = optJSONObject.optString("stream_icon");
                        // An entry is kept only when its id, name and icon are non-blank and its
                        // id differs from excludedStreamId; a null excludedStreamId excludes
                        // nothing.
                        if (!StringsKt.isBlank(optString) && !optString.equals(this.excludedStreamId) && !StringsKt.isBlank(optText) && !StringsKt.isBlank(optString2)) {
                            // Swaps the size segment in the icon URL from 600x900 to 300x450; URLs
                            // without that segment pass through unchanged.
                            optString2 = StringsKt.replace(optString2, "w600_and_h900_bestv2", "w300_and_h450_bestv2", false);
                            String optString3 = optJSONObject.optString("rating");
                            String rating = null;
                            if (!StringsKt.isBlank(optString3)) {
                                Object parsed;
                                try {
                                    // Math.rint rounds half to even, so "7.5" gives "8" and "6.5"
                                    // gives "6". An unparseable rating becomes a Failure and
                                    // leaves rating null.
                                    parsed = String.valueOf((int) (float) Math.rint(Float.parseFloat(optString3)));
                                } catch (Throwable th) {
                                    parsed = new Result.Failure(th);
                                }
                                if (!(parsed instanceof Result.Failure)) {
                                    rating = (String) parsed;
                                }
                            }
                            arrayList.add(new LiveStream(optString, optText, optString2, rating));
                        }
                    }
                }
                List take;
                if (str == null || StringsKt.isBlank(str)) {
                    // Without a category, the entries are ordered by ItemComparator(10) before the
                    // first seven are taken.
                    take = CollectionsKt.sortedWith(arrayList, new ItemComparator(10));
                } else {
                    // Shuffle with a generator seeded from the current time
                    long currentTimeMillis = System.currentTimeMillis();
                    // Kotlin's Random(seed) (xorwow) seeded with the clock; it drops its first 64
                    // outputs to mix the seed before use.
                    kotlin.random.Random xorShiftRandom = kotlin.random.RandomKt.Random(currentTimeMillis);
                    // Fisher-Yates shuffle on a mutable copy: from the last index down to 1, each
                    // slot is swapped with a random index in [0, index]. With 3 items, index 2
                    // swaps with one of 0 to 2, then index 1 swaps with 0 or 1.
                    List copyOf = CollectionsKt.toMutableList(arrayList);
                    for (int index = CollectionsKt.getLastIndex(copyOf); index > 0; index--) {
                        int swapIndex = xorShiftRandom.nextInt(0, index + 1);
                        // set returns the value it replaced, so this single line swaps the two
                        // slots.
                        copyOf.set(swapIndex, copyOf.set(index, copyOf.get(swapIndex)));
                    }
                    take = copyOf;
                }
                // Returns at most seven entries, and fewer when fewer pass the filters.
                return CollectionsKt.take(take, 7);
            } else if (StringsKt.startsWith(response, "{", false)) {
                throw new IOException("Invalid API response");
            } else {
                throw new IOException("Invalid API response format");
            }
        } catch (Throwable th) {
            // Checked exceptions, such as the IOException above and JSON parse errors, escape to
            // the caller without being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that carries over only the three request inputs.
        return new VodStreamsLoader(this.api, this.categoryId, this.excludedStreamId, continuation);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
