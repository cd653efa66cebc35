/*
 * Builds and enqueues coil image requests for the screens and answers timing questions about guide
 * programmes. Each loader works out a pixel size from the view, from dp scaled by screen density,
 * or from the screen itself. It passes that size through applyImageSize and enqueues the request
 * on the ImageLoader that IptvApi.getDatabase returns for the view's context. The programme
 * helpers shift stored start and end times by a whole-hour offset before comparing them with the
 * current clock. selectTrackList picks a channel's list from a keyed map.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.math.MathUtils;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Precision;
import coil.size.Scale;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/** Image loading (coil), guide time and date helpers of the screens. */
public class MediaUtils {
    /**
     * Adds i whole hours to the epoch-millisecond time j and formats the result with the US locale
     * in the formatter's default time zone. z picks the 12-hour pattern with an AM/PM marker;
     * otherwise the pattern is 24-hour. For example, i = -3 subtracts 10,800,000 ms before
     * formatting, and the product is computed in long.
     */
    public static String formatDateTime(long j, int i, boolean z) {
        String pattern = z ? "yyyy-MM-dd hh:mm a" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(i * 3600000L + j));
    }

    /**
     * Sizes the request from the view through resolveViewSize, using 140 x 210 dp when the view
     * has no usable size yet. The home icon background colour shows until the image arrives.
     */
    public static void loadImage(ImageView imageView, String str) {
        Pair dimensionsResolveViewSize = resolveViewSize(imageView, 140.0f, 210.0f);
        int iIntValue = ((Number) dimensionsResolveViewSize.getFirst()).intValue();
        int iIntValue2 = ((Number) dimensionsResolveViewSize.getSecond()).intValue();
        ImageLoader requestManager = IptvApi.getDatabase(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(imageView);
        applyImageSize(imageRequestBuilder, iIntValue, iIntValue2);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.color.home_icon_bg);
        requestManager.enqueue(imageRequestBuilder.build());
    }

    /**
     * The size comes only from density (520 x 72 dp, clamped by targetSize), not from the view,
     * and no placeholder is set. mapper2 gets the builder after the defaults, so it can add
     * options or replace them before the request is built.
     */
    public static void loadImageWithCallback(ImageView imageView, String str, Function1 mapper2) {
        Pair dimensionsTargetSize = targetSize(imageView.getResources(), 520.0f, 72.0f);
        int iIntValue = ((Number) dimensionsTargetSize.getFirst()).intValue();
        int iIntValue2 = ((Number) dimensionsTargetSize.getSecond()).intValue();
        ImageLoader requestManager = IptvApi.getDatabase(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(imageView);
        applyImageSize(imageRequestBuilder, iIntValue, iIntValue2);
        imageRequestBuilder.crossfade(true);
        mapper2.invoke(imageRequestBuilder);
        requestManager.enqueue(imageRequestBuilder.build());
    }

    // Looks up the list for the channel's tvg id, name and alternative name in turn,
    // falling back to a loosely matching key when the exact one has nothing.
    public static List selectTrackList(ChannelEntry channelEntry, Map map) {
        ArrayList keys = new ArrayList();
        String tvgId = channelEntry.tvgId;
        if (tvgId != null) {
            // A blank tvg id is dropped, while the name and the stream id are added without any
            // blank check.
            if (StringsKt.isBlank(tvgId)) {
                tvgId = null;
            }
            if (tvgId != null) {
                keys.add(tvgId);
            }
        }
        keys.add(channelEntry.name);
        String altName = channelEntry.altName;
        if (StringUtils.isBlankOrNull(altName)) {
            altName = null;
        }
        if (altName != null) {
            keys.add(altName);
        }
        // Last the stream id: the short EPG of a channel without tvg id is stored under it.
        keys.add(channelEntry.id);
        ListIterator keyIterator = keys.listIterator(0);
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            // An exact key whose list exists but is empty does not end the search.
            List list = (List) map.get(key);
            if (list != null && !list.isEmpty()) {
                return list;
            }
            // Only the first key that matches case-insensitively, in the map's iteration order, is
            // considered. If that entry is empty, the search moves to the next candidate key even
            // when another map key differing only in case holds a non-empty list.
            Map.Entry match = null;
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry candidate = (Map.Entry) it.next();
                if (StringsKt.equals((String) candidate.getKey(), key, true)) {
                    match = candidate;
                    break;
                }
            }
            if (match != null && !((Collection) match.getValue()).isEmpty()) {
                return (List) match.getValue();
            }
        }
        // Returns the shared empty list when no key yields a non-empty list.
        return CollectionsKt.emptyList();
    }

    /**
     * Same flow as loadImage, with a 48 x 48 dp fallback and any data object. mapper2 runs last,
     * after the placeholder is set, so it can override it.
     */
    public static void loadThumbnail(ImageView imageView, Object obj, Function1 mapper2) {
        Pair dimensionsResolveViewSize = resolveViewSize(imageView, 48.0f, 48.0f);
        int iIntValue = ((Number) dimensionsResolveViewSize.getFirst()).intValue();
        int iIntValue2 = ((Number) dimensionsResolveViewSize.getSecond()).intValue();
        ImageLoader requestManager = IptvApi.getDatabase(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(obj);
        imageRequestBuilder.target(imageView);
        applyImageSize(imageRequestBuilder, iIntValue, iIntValue2);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.color.home_icon_bg);
        mapper2.invoke(imageRequestBuilder);
        requestManager.enqueue(imageRequestBuilder.build());
    }

    /**
     * Sizes from density alone at 280 x 420 dp. At density 2.0 that is 560 x 840 px, and
     * targetSize then caps the height at 720.
     */
    public static void loadPoster(ImageView imageView, Object obj) {
        Pair dimensionsTargetSize = targetSize(imageView.getResources(), 280.0f, 420.0f);
        int iIntValue = ((Number) dimensionsTargetSize.getFirst()).intValue();
        int iIntValue2 = ((Number) dimensionsTargetSize.getSecond()).intValue();
        ImageLoader requestManager = IptvApi.getDatabase(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(obj);
        imageRequestBuilder.target(imageView);
        applyImageSize(imageRequestBuilder, iIntValue, iIntValue2);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.color.home_icon_bg);
        requestManager.enqueue(imageRequestBuilder.build());
    }

    /**
     * Returns the elapsed share of the shifted programme as a percentage clamped to 0..100. A
     * 10:00 to 11:00 programme at 10:15 gives 900,000 / 3,600,000 = 25. Before the start the value
     * clamps to 0, and after the end it clamps to 100. A zero or negative length returns 0 without
     * dividing.
     */
    public static int programProgress(ProgramEntry programEntry, int i) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j = i * 3600000L;
        long start = programEntry.startTime + j;
        long j2 = (programEntry.endTime + j) - start;
        if (j2 <= 0) {
            return 0;
        }
        return MathUtils.clamp((int) ((((float) (jCurrentTimeMillis - start)) / ((float) j2)) * 100.0f), 0, 100);
    }

    /**
     * Picks width and height separately: the measured size if above 0, else the layout param if
     * above 0, else the dp fallback through targetSize. MATCH_PARENT and WRAP_CONTENT are
     * negative, so they fall through. Take an unlaid view with layout width 300 and height
     * WRAP_CONTENT, at density 1.5 with a 140 x 210 dp fallback: it yields 300 x 315.
     */
    public static Pair resolveViewSize(ImageView imageView, float f, float f2) {
        int width;
        int height;
        if (imageView.getWidth() > 0) {
            width = imageView.getWidth();
        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            width = (layoutParams == null || layoutParams.width <= 0) ? ((Number) targetSize(imageView.getResources(), f, f2).getFirst()).intValue() : imageView.getLayoutParams().width;
        }
        if (imageView.getHeight() > 0) {
            height = imageView.getHeight();
        } else {
            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
            height = (layoutParams2 == null || layoutParams2.height <= 0) ? ((Number) targetSize(imageView.getResources(), f, f2).getSecond()).intValue() : imageView.getLayoutParams().height;
        }
        return new Pair(Integer.valueOf(width), Integer.valueOf(height));
    }

    /**
     * Rounds dp times density, then clamps the width to 1..1280 and the height to 1..720, so a 0
     * dp value still gives 1 px. At density 3.0, 520 x 72 dp becomes 1560 x 216, and the width is
     * capped to 1280.
     */
    public static Pair targetSize(Resources resources, float f, float f2) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return new Pair(Integer.valueOf(MathUtils.clamp(MathKt.roundToInt(f * displayMetrics.density), 1, 1280)), Integer.valueOf(MathUtils.clamp(MathKt.roundToInt(f2 * displayMetrics.density), 1, 720)));
    }

    /**
     * Uses the half-open range [start, end) after shifting both ends by i hours, so the end
     * instant itself counts as not airing.
     */
    public static boolean isAiringNow(ProgramEntry programEntry, int i) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j = i * 3600000L;
        return programEntry.startTime + j <= jCurrentTimeMillis && jCurrentTimeMillis < programEntry.endTime + j;
    }

    /**
     * Sizes from the screen rather than the view. The width is the screen width capped at 1280,
     * and the height is 55% of the screen height, at least 1 and at most 720. A 1920 x 1080 screen
     * gives 1280 x 594.
     */
    public static void loadFullScreenImage(ImageView imageView, Object obj) {
        DisplayMetrics displayMetrics = imageView.getResources().getDisplayMetrics();
        int iMin = Math.min(displayMetrics.widthPixels, 1280);
        int iRoundToInt = MathKt.roundToInt(displayMetrics.heightPixels * 0.55f);
        if (iRoundToInt < 1) {
            iRoundToInt = 1;
        }
        int iMin2 = Math.min(iRoundToInt, 720);
        ImageLoader requestManager = IptvApi.getDatabase(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(obj);
        imageRequestBuilder.target(imageView);
        applyImageSize(imageRequestBuilder, iMin, iMin2);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.color.home_icon_bg);
        requestManager.enqueue(imageRequestBuilder.build());
    }

    // Returns the programme airing now and the one after it; if nothing airs now,
    // the first upcoming programme is returned as the second value.
    public static NowNextPair findNowAndNext(int i, List list) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (list.isEmpty()) {
            return new NowNextPair(null, null);
        }
        long j = i * 3600000L;
        int size = list.size();
        int i2 = 0;
        // Expects the list in start-time order. The scan stops at the first programme airing now
        // or the first one starting after now, whichever it meets first.
        while (i2 < size) {
            ProgramEntry programEntry = (ProgramEntry) list.get(i2);
            long j2 = programEntry.startTime + j;
            long j3 = programEntry.endTime + j;
            if (j2 <= jCurrentTimeMillis && j3 > jCurrentTimeMillis) {
                i2++;
                // The next value is simply the following element, with its times unchecked. It is
                // null when the current programme is last.
                ProgramEntry next = i2 < list.size() ? (ProgramEntry) list.get(i2) : null;
                return new NowNextPair(programEntry, next);
            }
            if (j2 > jCurrentTimeMillis) {
                return new NowNextPair(null, programEntry);
            }
            i2++;
        }
        // Reached when every programme has already ended.
        return new NowNextPair(null, null);
    }

    /**
     * Every loader in this class goes through this, so all requests share the same size, scale,
     * precision and hardware flag.
     */
    public static void applyImageSize(ImageRequest.Builder imageRequestBuilder, int i, int i2) {
        imageRequestBuilder.size(i, i2);
        imageRequestBuilder.scale(Scale.FILL);
        imageRequestBuilder.precision(Precision.INEXACT);
        imageRequestBuilder.allowHardware(true);
    }
}
