/*
 * Static helpers for a streaming client that talks to a server's player_api.php endpoint and
 * drives a Media3 player's settings overlay. URL builders take their base from
 * resolveServerBaseUrl and URL-encode credentials with urlEncode. Fetches go through
 * fetchWithRetry, which calls fetchUrlText up to three times, retries only what isRetryableError
 * accepts and rewrites failures with wrapNetworkError; callers such as fetchAccountInfo and
 * fetchJsonArray then parse the JSON text. Most methods catch every Throwable and rethrow it
 * through sneakyThrow, so checked IOException and JSONException escape without a throws clause.
 * renderTrackOptions builds rows indexed by the player's current track groups, the same indices
 * selectTrack resolves, while two static fields hold shared state: the lazily built image loader
 * and the subtitlesOff flag.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutLivePlayerOverlayBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.OverlayLivePlayerSettingsContentBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

public final class IptvApi {

    /**
     * Created lazily by getDatabase under the firstInstance lock, then reused by every later call.
     */
    public static coil.ImageLoader database;
    /**
     * Read by renderTrackOptions: when true, no subtitle row is shown as selected and the subtitle
     * Disable row is marked selected instead.
     */
    public static boolean subtitlesOff;

    /**
     * getDatabase synchronizes on this instance, so it also serves as the lock for creating the
     * image loader.
     */
    public static final IptvApi firstInstance = new IptvApi();
    public static final IptvApi secondInstance = new IptvApi();
    public static final IptvApi thirdInstance = new IptvApi();
    public static final IptvApi fourthInstance = new IptvApi();
    public static final IptvApi fifthInstance = new IptvApi();
    public static final IptvApi sixthInstance = new IptvApi();
    public static final IptvApi seventhInstance = new IptvApi();
    public static final IptvApi eighthInstance = new IptvApi();
    public static final IptvApi ninthInstance = new IptvApi();
    public static final IptvApi tenthInstance = new IptvApi();
    public static final IptvApi eleventhInstance = new IptvApi();
    public static final IptvApi twelfthInstance = new IptvApi();
    public static final IptvApi thirteenthInstance = new IptvApi();
    public static final IptvApi fourteenthInstance = new IptvApi();
    public static final IptvApi fifteenthInstance = new IptvApi();
    public static final IptvApi sixteenthInstance = new IptvApi();
    public static final IptvApi seventeenthInstance = new IptvApi();
    public static final IptvApi eighteenthInstance = new IptvApi();
    public static final IptvApi nineteenthInstance = new IptvApi();
    public static final IptvApi twentiethInstance = new IptvApi();
    public static final IptvApi twentyFirstInstance = new IptvApi();
    public static final IptvApi twentySecondInstance = new IptvApi();
    public static final IptvApi twentyThirdInstance = new IptvApi();
    public static final IptvApi twentyFourthInstance = new IptvApi();
    public static final IptvApi twentyFifthInstance = new IptvApi();
    public static final IptvApi twentySixthInstance = new IptvApi();
    public static final IptvApi twentySeventhInstance = new IptvApi();
    public static final IptvApi twentyEighthInstance = new IptvApi();

    public static JSONObject fetchAccountInfo(String serverUrl, String username, String password) {
        try {
            String base = StringsKt.trimEnd(StringsKt.trim(serverUrl).toString(), new char[]{'/'});
            String params = "username=" + urlEncode(username) + "&password=" + urlEncode(password);
            String url = base + "/player_api.php?" + params;
            JSONObject response = new JSONObject(fetchWithRetry(12000, 20000, url));
            JSONObject userInfo = response.optJSONObject("user_info");
            // optInt yields 0 when auth is missing or not numeric, so such a reply counts as a
            // failed login.
            if (userInfo != null && userInfo.optInt("auth") == 1) {
                return response;
            } else {
                String status = userInfo != null ? userInfo.optString("status") : null;
                if (status == null) {
                    status = "";
                }

                throw new AuthFailedException(userInfo, status);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The base comes from the server info when it has a url, else from serverUrl; with neither,
     * resolveServerBaseUrl throws IOException. Only the credentials and stream id are encoded, and
     * limit is appended as a plain decimal number.
     */
    public static String buildShortEpgUrl(JSONObject serverInfo, String serverUrl, String username, String password, String streamId, int limit) throws UnsupportedEncodingException {
        String base = resolveServerBaseUrl(serverInfo, serverUrl);
        String user = urlEncode(username);
        String pass = urlEncode(password);
        String encodedStream = urlEncode(streamId);
        String url = base + "/player_api.php?username=" + user + "&password=" + pass + "&action=get_short_epg&stream_id=" + encodedStream + "&limit=" + limit;
        return url;
    }

    /**
     * Performs one GET and returns the body only for a 2xx status with non-blank text. The stream
     * is read before the status is judged, taken from the error stream for non-2xx codes. A
     * non-2xx code then becomes IOException "HTTP <code>", for example "HTTP 503", which is the
     * message form isRetryableError and isTransientNetworkError recognise.
     */
    public static String fetchUrlText(int connectTimeoutMs, int readTimeoutMs, String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setInstanceFollowRedirects(true);
            try {
                int code = connection.getResponseCode();
                InputStream stream;
                if (HttpURLConnection.HTTP_OK <= code && code < HttpURLConnection.HTTP_MULT_CHOICE) {
                    stream = connection.getInputStream();
                } else {
                    stream = connection.getErrorStream();
                }

                String body = null;
                // getErrorStream can return null when there is no body; the body is then treated
                // as "".
                if (stream != null) {
                    InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                    BufferedReader reader = new BufferedReader(streamReader, 8192);
                    try {
                        body = TextStreamsKt.readText(reader);
                    } catch (Throwable readError) {
                        // closeFinally closes the reader while keeping readError as the exception
                        // that propagates.
                        CloseableKt.closeFinally(reader, readError);
                        throw readError;
                    }
                    reader.close();
                }

                if (body == null) {
                    body = "";
                }

                if (HttpURLConnection.HTTP_OK > code || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                    throw new IOException("HTTP " + code);
                }

                // A 2xx reply with only whitespace is rejected as "Empty response".
                // isTransientNetworkError treats that as transient, but isRetryableError does not
                // retry it.
                if (StringsKt.isBlank(body)) {
                    throw new IOException("Empty response");
                }

                return body;
            } catch (IOException ioException) {
                throw ioException;
            } catch (Exception exception) {
                String message = exception.getMessage();
                throw new IOException(message == null ? "Network error" : message, exception);
            } finally {
                // Runs on success and failure alike, and only after the body has been read into a
                // string.
                connection.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the whole cause chain, so an error wrapped by wrapNetworkError still matches through
     * its cause. Socket-level exception types match at any depth. Any IOException in the chain
     * also matches by a case-insensitive phrase in its message. IOException("HTTP 404") with no
     * matching cause returns false, as does a null error.
     */
    public static boolean isTransientNetworkError(Throwable error) {
        for(Throwable current = error; current != null; current = current.getCause()) {
            if (current instanceof SocketTimeoutException || current instanceof UnknownHostException || current instanceof ConnectException || current instanceof SocketException) {
                return true;
            }

            if (current instanceof IOException) {
                String message = current.getMessage();
                String text = message != null ? message : "";
                // "HTTP 5" is checked case-sensitively and only as a prefix, so "HTTP 500" through
                // "HTTP 599" match, but a message that merely contains it elsewhere does not.
                if (StringsKt.contains(text, "timeout", true) || StringsKt.contains(text, "timed out", true) || StringsKt.contains(text, "Unable to resolve", true) || StringsKt.contains(text, "Failed to connect", true) || StringsKt.contains(text, "Connection reset", true) || StringsKt.contains(text, "Connection refused", true) || StringsKt.contains(text, "Network is unreachable", true) || StringsKt.contains(text, "Empty response", true) || StringsKt.startsWith(text, "HTTP 5", false)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns EmptyLists.EMPTY when epg_listings is missing. Otherwise it builds one ProgramEntry
     * per object entry whose start and stop timestamps can be read, ordered by SortComparator(0).
     * Non-object entries and entries with a missing or non-numeric timestamp are skipped.
     */
    public static List parseEpgListings(JSONObject root) {
        JSONArray listings = root.optJSONArray("epg_listings");
        if (listings == null) {
            return EmptyLists.EMPTY;
        } else {
            ArrayList programs = new ArrayList(listings.length());
            int index = 0;

            for(int length = listings.length(); index < length; ++index) {
                JSONObject item = listings.optJSONObject(index);
                if (item != null) {
                    // optLong gives 0 for a missing or unparsable value, and non-positive results
                    // fall through to parsing the raw string. A missing key yields "" there and
                    // toLongOrNull returns null, which skips the entry; a literal "0" parses to 0
                    // and is kept.
                    Long startTimestamp = item.optLong("start_timestamp");
                    if (startTimestamp <= 0L) {
                        startTimestamp = null;
                    }

                    Long startSeconds;
                    if (startTimestamp != null) {
                        startSeconds = startTimestamp;
                    } else {
                        startTimestamp = StringsKt.toLongOrNull(item.optString("start_timestamp"));
                        if (startTimestamp == null) {
                            continue;
                        }

                        startSeconds = startTimestamp;
                    }

                    // startTimestamp is reused as scratch space for the stop value, which follows
                    // the same positive-number-then-string rule.
                    startTimestamp = item.optLong("stop_timestamp");
                    Long stopTimestamp;
                    if (startTimestamp > 0L) {
                        stopTimestamp = startTimestamp;
                    } else {
                        stopTimestamp = null;
                    }

                    if (stopTimestamp == null) {
                        stopTimestamp = StringsKt.toLongOrNull(item.optString("stop_timestamp"));
                        if (stopTimestamp == null) {
                            continue;
                        }
                    }

                    Long stopSeconds = stopTimestamp;
                    // Values below this are seconds and get converted to milliseconds
                    long startMs = startSeconds < 10000000000L ? startSeconds * 1000L : startSeconds;
                    // The same threshold applies to the stop time: 1700003600 seconds becomes
                    // 1700003600000 ms, while a value already at 1700003600000 is kept as it is.
                    long endMs = stopSeconds < 10000000000L ? stopSeconds * 1000L : stopSeconds;
                    // decodeBase64Text decodes text that is valid Base64 and returns anything else
                    // trimmed. A title that is blank after this becomes "No Title", while a blank
                    // description stays "".
                    String title = decodeBase64Text(item.optString("title"));
                    if (StringsKt.isBlank(title)) {
                        title = "No Title";
                    }

                    String description = decodeBase64Text(item.optString("description"));
                    programs.add(new ProgramEntry(title, description, startMs, endMs));
                }
            }

            return CollectionsKt.sortedWith(programs, new SortComparator(0));
        }
    }

    /**
     * Shows a single tagged TextView pinned to the top-end corner of the activity's content view
     * and slides it in from the right. DelayedViewAction is posted for 10 s later with style 2, or
     * 3 s later otherwise. Nothing happens when the content view is not found.
     */
    public static void showSideToast(Activity activity, String message, int style) {
        ViewGroup root = (ViewGroup)activity.findViewById(android.R.id.content);
        if (root != null) {
            // Removing the previous toast by its tag keeps at most one on screen; its running
            // animation is cancelled first.
            View existing = root.findViewWithTag("latinchannel_side_toast");
            if (existing != null) {
                existing.animate().cancel();
                root.removeView(existing);
            }

            // Sizes are given in dp and scaled by density. At density 2.0, padding is 28 by 16 px,
            // the end margin is 32 px and the top margin is 80 px.
            float density = activity.getResources().getDisplayMetrics().density;
            int paddingH = (int)(14.0F * density);
            int paddingV = (int)(8.0F * density);
            int margin = (int)(16.0F * density);
            int topMargin = (int)(40.0F * density);
            long durationMs = style == 2 ? 10000L : 3000L;
            TextView toastView = new TextView(activity);
            toastView.setTag("latinchannel_side_toast");
            toastView.setText(message);
            toastView.setTextColor(-16777216);
            toastView.setTextSize(12.0F);
            toastView.setTypeface(toastView.getTypeface(), 1);
            toastView.setGravity(Gravity.CENTER);
            toastView.setPadding(paddingH, paddingV, paddingH, paddingV);
            int background;
            // Styles 1 and 2 pick the normal and warning backgrounds. Any other value reaches the
            // default branch and throws, so callers pass only 1 or 2.
            switch (style) {
                case 1:
                    background = R.drawable.bg_side_toast;
                    break;
                case 2:
                    background = R.drawable.bg_side_toast_warning;
                    break;
                default:
                    throw null;
            }

            toastView.setBackgroundResource(background);
            toastView.setElevation(6.0F * density);
            toastView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.END;
            params.topMargin = topMargin;
            params.setMarginEnd(margin);
            root.addView((View)toastView, (android.view.ViewGroup.LayoutParams)params);
            // The toast starts invisible so it does not appear at its final place before being
            // moved to its start offset.
            toastView.setAlpha(0.0F);
            // A view that was just added is normally not laid out yet and has width 0, so the
            // slide-in is handed to SlideInLayoutListener along with the margin.
            if (toastView.isLaidOut() && !toastView.isLayoutRequested()) {
                // The start offset is the view's width plus the margin. For example, 200 px + 32
                // px puts it 232 px to the right, just past the content view's end edge.
                toastView.setTranslationX((float)toastView.getWidth() + (float)margin);
                toastView.setAlpha(1.0F);
                toastView.animate().translationX(0.0F).setDuration(400L).setInterpolator(new OvershootInterpolator(1.2F)).start();
            } else {
                toastView.addOnLayoutChangeListener(new SlideInLayoutListener(toastView, margin));
            }

            // DelayedViewAction receives the margin and the toast, and runs once durationMs has
            // passed.
            toastView.postDelayed(new DelayedViewAction(margin, 8, toastView), durationMs);
        }
    }

    /**
     * Marks the whole track type disabled and drops its overrides, so no track of that type is
     * played until selectTrack re-enables it. Media3 uses 1 for audio, 2 for video and 3 for text.
     */
    public static final void disableTrackType(ExoPlayer player, int trackType) {
        TrackSelectionParameters current = player.getTrackSelectionParameters();
        TrackSelectionParameters.Builder builder = current.buildUpon();
        builder.setTrackTypeDisabled(trackType, true);
        builder.clearOverridesOfType(trackType);
        player.setTrackSelectionParameters(builder.build());
    }

    /**
     * Series use get_series_info with series_id; everything else uses get_vod_info with vod_id.
     * The id is URL-encoded and passed with "=" to JsonUtils.joinParts after the id parameter
     * name.
     */
    public static String buildVodInfoUrl(JSONObject cachedServerInfo, String serverUrl, String username, String password, boolean isSeries, String vodOrSeriesId) throws UnsupportedEncodingException {
        String base = resolveServerBaseUrl(cachedServerInfo, serverUrl);
        String action = isSeries ? "get_series_info" : "get_vod_info";
        String idParam = isSeries ? "series_id" : "vod_id";
        String encodedUser = urlEncode(username);
        String encodedPass = urlEncode(password);
        String encodedId = urlEncode(vodOrSeriesId);
        String url = JsonUtils.joinParts(new StringBuilder(base + "/player_api.php?username=" + encodedUser + "&password=" + encodedPass + "&action=" + action + "&" + idParam), "=", encodedId);
        return url;
    }

    /**
     * Input that is well-formed Base64 of valid, non-blank UTF-8 text is returned decoded. Anything else,
     * including decoding failures, comes back as the trimmed original. Blank input gives "".
     */
    public static String decodeBase64Text(String input) {
        String trimmed = StringsKt.trim(input).toString();
        if (trimmed.length() != 0) {
            try {
                byte[] decoded = Base64.decode(trimmed, Base64.DEFAULT);
                // Re-encoding without wrapping or padding gives a canonical form. Comparing it
                // with the input stripped of whitespace and '=' accepts only text that Base64
                // reproduces exactly, rejecting strings that merely decode leniently.
                String canonical = Base64.encodeToString(decoded, Base64.NO_WRAP | Base64.NO_PADDING);
                // The strict decoder throws on malformed or unmappable bytes, and Base64.decode
                // throws on bad characters. The catch below turns either case into the
                // trimmed-original fallback.
                String decodedText = StringsKt.trim(StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(decoded)).toString()).toString();
                if (canonical.equals(trimmed.replaceAll("[\\s=]", "")) && !StringsKt.isBlank(decodedText)) {
                    return decodedText;
                }
            } catch (Exception ignored) {
            }

            return trimmed;
        } else {
            return "";
        }
    }

    /**
     * Builds one video row label: "<n>, VIDEO, <codec>, N/A, <resolution>" followed by a SAR tag,
     * with "N/A" for unknown parts.
     */
    public static String describeVideoTrack(int trackNumber, Format format) {
        String codecs = format.codecs;
        String codec = "N/A";
        if (codecs != null) {
            // Keeps only the first codec of a comma-separated list, trimmed and lowercased, so
            // "AVC1.64001F, mp4a.40.2" gives "avc1.64001f".
            codecs = StringsKt.trim(StringsKt.substringBefore(codecs, ',', codecs)).toString();
            if (codecs != null) {
                String lowered = codecs.toLowerCase(Locale.ROOT);
                if (lowered != null && !StringsKt.isBlank(lowered)) {
                    codec = lowered;
                }
            }
        }

        int width = format.width;
        int height = format.height;
        // A width or height of 0 or below, including Format's unset value, gives "N/A"; 1920 by
        // 1080 gives "1920 x 1080".
        String resolution = width > 0 && height > 0 ? width + " x " + height : "N/A";
        String sarLabel = "N/A";
        float square = format.pixelWidthHeightRatio;
        // Ratios within 0.01 of 1, and unset or non-positive ones, show as "[SAR 1:1]". A ratio of
        // 1.3333 formats as "1.33" between "[SAR " and ":1]", and Locale.US keeps the dot as the
        // decimal separator.
        if (square > 0.0F && Math.abs(square - 1.0F) > 0.01F) {
            Object[] formatArgs = new Object[]{Float.valueOf(square)};
            sarLabel = JsonUtils.joinThree("[SAR ", String.format(Locale.US, "%.2f", Arrays.copyOf(formatArgs, 1)), ":1]");
        } else {
            sarLabel = "[SAR 1:1]";
        }

        return JsonUtils.joinParts(new StringBuilder(trackNumber + ", VIDEO, " + codec + ", N/A, " + resolution), " ", sarLabel);
    }

    /**
     * Unlike fetchUrlText, this makes a single attempt with fixed 10 s timeouts and does not judge
     * the result. Every status, including errors with an empty body, comes back as an HttpResponse
     * for the caller to check; only connection and read failures throw.
     */
    public static HttpResponse fetchHttpResponse(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setInstanceFollowRedirects(true);
            try {
                int statusCode = connection.getResponseCode();
                InputStream stream;
                if (HttpURLConnection.HTTP_OK <= statusCode && statusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    stream = connection.getInputStream();
                } else {
                    stream = connection.getErrorStream();
                }

                String text = null;
                if (stream != null) {
                    InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                    BufferedReader reader = new BufferedReader(streamReader, 8192);
                    try {
                        text = TextStreamsKt.readText(reader);
                    } catch (Throwable readError) {
                        CloseableKt.closeFinally(reader, readError);
                        throw readError;
                    }
                    reader.close();
                }

                // A missing error stream yields an empty body rather than null.
                String body = text != null ? text : "";
                return new HttpResponse(statusCode, body);
            } catch (IOException ioException) {
                throw ioException;
            } catch (Exception exception) {
                String message = exception.getMessage();
                throw new IOException(message != null ? message : "Network error", (Throwable) exception);
            } finally {
                connection.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decides whether fetchWithRetry tries again, checking only the error itself and not its
     * causes. Socket-level exception types always retry. Other IOExceptions retry only on a
     * case-insensitive phrase such as "Broken pipe", or on an "HTTP 502", "HTTP 503" or "HTTP 504"
     * prefix. So "HTTP 500", "HTTP 404" and "Empty response" are not retried.
     */
    public static boolean isRetryableError(IOException error) {
        if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException) && !(error instanceof UnknownHostException) && !(error instanceof SocketException)) {
            String message = error.getMessage();
            if (message == null) {
                message = "";
            }

            if (!StringsKt.contains(message, "timeout", true) && !StringsKt.contains(message, "timed out", true) && !StringsKt.contains(message, "Failed to connect", true) && !StringsKt.contains(message, "Connection reset", true) && !StringsKt.contains(message, "Connection refused", true) && !StringsKt.contains(message, "Broken pipe", true) && !StringsKt.startsWith(message, "HTTP 502", false) && !StringsKt.startsWith(message, "HTTP 503", false) && !StringsKt.startsWith(message, "HTTP 504", false)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Fills the settings overlay with the subtitle size row, then rebuilds the video, audio and
     * subtitle option lists from the player's current track groups. Each supported track gets a
     * row through optionDisplay, and its listener carries the group and track index. A row shows
     * as selected only when its type is enabled and the player has selected that track. With no
     * player, all lists stay empty, the video section is hidden and the audio and subtitle headers
     * are shown.
     */
    public static void renderTrackOptions(Activity activity, LayoutLivePlayerOverlayBinding binding, ExoPlayer playerController, PlayerView playerView, AppPrefs appPrefs, TrackOptionFactory optionDisplay) {
        OverlayLivePlayerSettingsContentBinding content = binding.settingsContent;
        String size = String.valueOf(appPrefs.getSubtitleFontSize());
        content.subtitleSizeValue.setText(size);
        content.subtitleSizeRow.setOnClickListener(new OverlayClickListener(activity, appPrefs, content, playerView, 0));
        ViewGroup videoTracks = content.videoOptions;
        // Clearing first keeps repeated calls from stacking duplicate rows.
        videoTracks.removeAllViews();
        ViewGroup audioTracks = content.audioOptions;
        audioTracks.removeAllViews();
        ViewGroup subtitleTracks = content.subtitleOptions;
        subtitleTracks.removeAllViews();
        View videoHeader = content.videoHeader;
        videoHeader.setVisibility(View.GONE);
        View audioEmpty = content.audioHeader;
        audioEmpty.setVisibility(View.GONE);
        View subtitleEmpty = content.subtitleHeader;
        subtitleEmpty.setVisibility(View.GONE);
        View videoSection = content.videoSection;
        if (playerController == null) {
            videoSection.setVisibility(View.GONE);
            audioEmpty.setVisibility(View.VISIBLE);
            subtitleEmpty.setVisibility(View.VISIBLE);
        } else {
            Tracks trackData = playerController.getCurrentTracks();
            TrackSelectionParameters options = playerController.getTrackSelectionParameters();
            // A disabled type makes its Disable row show as selected and every track row of that
            // type unselected.
            boolean disableVideo = options.disabledTrackTypes.contains(2);
            boolean disableAudio = options.disabledTrackTypes.contains(1);
            List<Tracks.Group> groups = trackData.getGroups();
            int audioIndex = 0;
            int subIndex = 0;
            // The labelled block adds the video Disable row once, ahead of all track rows, and
            // only when some group has video type. If none is found, the break skips the row.
            if (!groups.isEmpty()) {
                findVideoGroup: {
                    Iterator iterator = groups.iterator();

                    while(true) {
                        if (iterator.hasNext()) {
                            Tracks.Group group = (Tracks.Group)iterator.next();
                            if (group.getType() != 2) {
                                continue;
                            }
                            break;
                        } else {
                            break findVideoGroup;
                        }
                    }

                    videoTracks.addView(optionDisplay.createOption(videoTracks, activity.getString(R.string.player_track_disable), disableVideo, new TrackDisableListener(playerController, activity, binding, playerView, appPrefs, optionDisplay, 0)));
                }
            }

            int videoIndex = 0;
            int groupIndex = 0;

            // groupIndex counts every group, whatever its type or support, so it stays equal to
            // the group's position in getGroups(), which selectTrack looks up.
            for(int groupCount = groups.size(); groupIndex < groupCount; ++groupIndex) {
                Tracks.Group trackGroupInfo = groups.get(groupIndex);
                int type = trackGroupInfo.getType();
                int trackCount = trackGroupInfo.length;
                switch (type) {
                    case 1:
                        // The audio Disable row is added while audioIndex is still 0 on reaching
                        // an audio group, so it comes before the first audio track row.
                        if (audioIndex == 0) {
                            audioTracks.addView(optionDisplay.createOption(audioTracks, activity.getString(R.string.player_track_disable), disableAudio, new TrackDisableListener(playerController, activity, binding, playerView, appPrefs, optionDisplay, 1)));
                        }

                        for(int i = 0; i < trackCount; ++i) {
                            if (trackGroupInfo.isTrackSupported(i)) {
                                Format format = trackGroupInfo.getTrackFormat(i);
                                // Audio rows are numbered from 1, across all audio groups,
                                // counting supported tracks only.
                                ++audioIndex;
                                String codec = "N/A";
                                String codecs = format.codecs;
                                if (codecs != null) {
                                    String lowered = StringsKt.trim(StringsKt.substringBefore(codecs, ',', codecs)).toString().toLowerCase(Locale.ROOT);
                                    if (!StringsKt.isBlank(lowered)) {
                                        codec = lowered;
                                    }
                                }

                                int bitrate = format.bitrate;
                                // Bitrate is in bits per second and integer-divided by 1000, so
                                // 128000 shows as "128 kb/s" and 127999 as "127 kb/s". Zero or
                                // unknown values show "N/A".
                                String bitrateText = bitrate > 0 ? bitrate / 1000 + " kb/s" : "N/A";
                                int sampleRate = format.sampleRate;
                                String sampleRateText = sampleRate > 0 ? sampleRate + " Hz" : "N/A";
                                String language = format.language;
                                // "und" marks an undetermined language and is shown as "N/A", like
                                // a missing one.
                                if (language == null || StringsKt.isBlank(language) || language.equals("und")) {
                                    language = "N/A";
                                }

                                // A row shows as selected only when the player has selected that
                                // track of the group.
                                audioTracks.addView(optionDisplay.createOption(audioTracks, audioIndex + ", AUDIO, " + codec + ", " + bitrateText + ", " + sampleRateText + ", " + language, !disableAudio && trackGroupInfo.isSelected() && trackGroupInfo.isTrackSelected(i), new TrackSelectListener(playerController, groupIndex, i, activity, binding, playerView, appPrefs, optionDisplay, 1)));
                            }
                        }
                        break;
                    case 2:
                        for(int i = 0; i < trackCount; ++i) {
                            if (trackGroupInfo.isTrackSupported(i)) {
                                Format format = trackGroupInfo.getTrackFormat(i);
                                // Video rows are numbered from 0, because the label is built
                                // before videoIndex grows; audio and subtitle rows start at 1.
                                videoTracks.addView(optionDisplay.createOption(videoTracks, describeVideoTrack(videoIndex, format), !disableVideo && trackGroupInfo.isSelected() && trackGroupInfo.isTrackSelected(i), new TrackSelectListener(playerController, groupIndex, i, activity, binding, playerView, appPrefs, optionDisplay, 0)));
                                ++videoIndex;
                            }
                        }
                        break;
                    case 3:
                        for(int i = 0; i < trackCount; ++i) {
                            if (trackGroupInfo.isTrackSupported(i)) {
                                Format format = trackGroupInfo.getTrackFormat(i);
                                // Subtitle codecs come from the codecs string, or else from the
                                // part of sampleMimeType after its last '/', so
                                // "application/x-subrip" shows as "x-subrip".
                                ++subIndex;
                                String codec;
                                String codecs = format.codecs;
                                if (codecs != null) {
                                    codec = StringsKt.trim(StringsKt.substringBefore(codecs, ',', codecs)).toString().toLowerCase(Locale.ROOT);
                                    if (StringsKt.isBlank(codec)) {
                                        codec = "N/A";
                                    }
                                } else if (format.sampleMimeType != null) {
                                    String mimeType = format.sampleMimeType;
                                    codec = StringsKt.substringAfterLast(mimeType, '/', mimeType).toLowerCase(Locale.ROOT);
                                } else {
                                    codec = "N/A";
                                }

                                String language = format.language;
                                if (language == null || StringsKt.isBlank(language) || language.equals("und")) {
                                    language = "N/A";
                                }

                                // Subtitle selection follows the static subtitlesOff flag instead
                                // of the player's disabled track types.
                                subtitleTracks.addView(optionDisplay.createOption(subtitleTracks, subIndex + ", SUBTITLE, " + codec + ", N/A, N/A, " + language, !subtitlesOff && trackGroupInfo.isSelected() && trackGroupInfo.isTrackSelected(i), new TrackSelectListener(playerController, groupIndex, i, playerView, appPrefs, activity, binding, optionDisplay)));
                            }
                        }
                }
            }

            // When no supported video track produced a row, one row is built from the playing
            // format, or from the video size if the format's height is unknown. A height of 0 or
            // less adds no row and leaves the video section hidden.
            if (videoIndex == 0) {
                Format fallback = playerController.getVideoFormat();
                int height = fallback != null ? fallback.height : 0;
                if (height <= 0) {
                    height = playerController.getVideoSize().height;
                }

                if (height > 0) {
                    if (fallback == null) {
                        // A Format built with only a height has an unset width, so
                        // describeVideoTrack shows its resolution as "N/A".
                        fallback = new Format.Builder().setHeight(height).build();
                    }

                    // Shown as selected and given DefaultTrackListener.instance, since there is no
                    // group index behind this row to select.
                    videoTracks.addView(optionDisplay.createOption(videoTracks, describeVideoTrack(0, fallback), true, DefaultTrackListener.instance));
                    videoIndex = 1;
                }
            }

            videoSection.setVisibility(videoIndex > 0 ? View.VISIBLE : View.GONE);
            // The video header stays hidden even when the video section is visible.
            videoHeader.setVisibility(View.GONE);
            audioEmpty.setVisibility(audioIndex == 0 ? View.VISIBLE : View.GONE);
            if (subIndex > 0) {
                // Added only when at least one subtitle row exists, and inserted at position 0 so
                // the Disable row sits above the track rows.
                subtitleTracks.addView(optionDisplay.createOption(subtitleTracks, activity.getString(R.string.player_track_disable), subtitlesOff, new TrackDisableListener(playerController, activity, binding, playerView, appPrefs, optionDisplay, 2)), 0);
            }

            subtitleEmpty.setVisibility(subIndex == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Calls the backend activation endpoint with a fixed dominio value and, when activationCode is
     * not blank, an accion parameter placed first. It uses 10 s connect and read timeouts through
     * fetchWithRetry. The reply counts as registered when either its success or its status field
     * is boolean true. Anything else raises IOException "Domain not registered", thrown undeclared
     * through sneakyThrow.
     */
    public static JSONObject checkDomainRegistration(String activationCode) {
        try {
            StringBuilder urlBuilder = new StringBuilder("https://backend.example/android/api_android.php?");
            if (!StringsKt.isBlank(activationCode)) {
                urlBuilder.append("accion=").append(urlEncode(activationCode)).append('&');
            }

            urlBuilder.append("dominio=").append(urlEncode("Android"));
            JSONObject response = new JSONObject(fetchWithRetry(10000, 10000, urlBuilder.toString()));
            boolean success = response.optBoolean("success", false) || response.optBoolean("status", false);
            if (!success) {
                throw new IOException("Domain not registered");
            } else {
                return response;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Re-enables the renderer for this type before adding the override, so picking a track also
     * undoes an earlier disableTrackType. groupIndex indexes getCurrentTracks().getGroups(), the same list
     * renderTrackOptions numbers its listeners from. When no group is found there, the parameters
     * are left untouched.
     */
    public static final void selectTrack(ExoPlayer player, int groupIndex, int trackIndex, int trackType) {
        Tracks.Group group = CollectionsKt.getOrNull(player.getCurrentTracks().getGroups(), groupIndex);
        if (group != null) {
            TrackSelectionParameters current = player.getTrackSelectionParameters();
            TrackSelectionParameters.Builder builder = current.buildUpon();
            builder.setTrackTypeDisabled(trackType, false);
            builder.clearOverridesOfType(trackType);
            builder.addOverride(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex));
            player.setTrackSelectionParameters(builder.build());
        }
    }

    /**
     * action is appended without encoding, so the caller must pass a value that is already
     * URL-safe.
     */
    public static String buildPlayerApiUrl(JSONObject cachedServerInfo, String serverUrl, String username, String password, String action) throws UnsupportedEncodingException {
        String base = resolveServerBaseUrl(cachedServerInfo, serverUrl);
        String encodedUser = urlEncode(username);
        String encodedPass = urlEncode(password);
        String url = JsonUtils.joinParts(new StringBuilder(base + "/player_api.php?username=" + encodedUser + "&password=" + encodedPass), "&action=", action);
        return url;
    }

    /**
     * Form encoding in UTF-8: spaces become '+' and reserved characters are percent-encoded, so "a
     * b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
    }

    /**
     * Makes up to three attempts, sleeping 400 ms after the first failure and 800 ms after the
     * second. A non-retryable error, or any error on the third attempt, is rewritten by
     * wrapNetworkError and thrown at once. An interrupt during the sleep restores the thread's
     * interrupt flag and throws the last error the same way.
     */
    public static String fetchWithRetry(int connectTimeoutMs, int readTimeoutMs, String urlString) throws IOException {
        IOException lastError = null;
        int attempt = 0;

        while(attempt < 3) {
            try {
                // Lets the compiler accept the IOException that fetchUrlText throws undeclared
                if (false) {
                    throw (IOException) null;
                }
                return fetchUrlText(connectTimeoutMs, readTimeoutMs, urlString);
            } catch (IOException error) {
                lastError = error;
                // attempt == 2 is the third try, so the loop never sleeps after the final failure.
                if (!isRetryableError(error) || attempt == 2) {
                    throw wrapNetworkError(error);
                }

                try {
                    Thread.sleep((long)(400 * (attempt + 1)));
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw wrapNetworkError(error);
                }

                ++attempt;
            }
        }

        IOException actual = lastError;
        if (lastError == null) {
            actual = new IOException("Network error");
        }

        throw wrapNetworkError(actual);
    }

    /**
     * Double-checked lazy creation: the unlocked read skips the lock once the loader exists, and
     * the second read under the lock keeps two threads from each building one.
     */
    public static final coil.ImageLoader getDatabase(Context context) {
        coil.ImageLoader instance = database;
        if (instance == null) {
            synchronized(firstInstance) {
                instance = database;
                if (instance == null) {
                    context.getApplicationContext();
                    instance = new coil.ImageLoader.Builder(context).build();
                    database = instance;
                }
            }
        }

        return instance;
    }

    /** Logs a coroutine failure that nothing caught (CoroutineHandlers.handler). */
    public static void handleUncaughtException(Throwable error) {
        android.util.Log.e("IptvApi", "Uncaught coroutine failure", error);
    }

    /**
     * Checks only the error and its direct cause, in this order: timeout, unknown host, connect,
     * socket. A match is wrapped in a new IOException with a fixed message and the original as
     * cause; anything else is returned unchanged. ConnectException is a subclass of
     * SocketException, so its test must come before the socket test to keep "Failed to connect".
     * The new messages contain phrases such as "timed out" and "Failed to connect" that the retry
     * and transient checks match.
     */
    public static IOException wrapNetworkError(IOException error) {
        if (!(error instanceof SocketTimeoutException) && !(error.getCause() instanceof SocketTimeoutException)) {
            if (!(error instanceof UnknownHostException) && !(error.getCause() instanceof UnknownHostException)) {
                if (!(error instanceof ConnectException) && !(error.getCause() instanceof ConnectException)) {
                    return !(error instanceof SocketException) && !(error.getCause() instanceof SocketException) ? error : new IOException("Connection reset", error);
                } else {
                    return new IOException("Failed to connect", error);
                }
            } else {
                return new IOException("Unable to resolve host", error);
            }
        } else {
            return new IOException("Connection timed out", error);
        }
    }

    public static String resolveServerBaseUrl(JSONObject serverInfo, String serverUrl) {
        try {
            String rawHost = JsonUtils.optTrimmed(serverInfo, "url");
            if (!StringsKt.isBlank(rawHost)) {
                String protocol = "http";
                String inferredProtocol = serverInfo.optString("server_protocol", "http");
                if (!StringsKt.isBlank(inferredProtocol)) {
                    protocol = inferredProtocol;
                }

                String port = JsonUtils.optTrimmed(serverInfo, "port");

                return !StringsKt.isBlank(port) ? protocol + "://" + rawHost + ':' + port : JsonUtils.concatThree(protocol, "://", rawHost);
            } else {
                String fallback = serverUrl != null ? StringsKt.trim(serverUrl).toString() : null;
                if (fallback == null) {
                    fallback = "";
                }

                if (StringsKt.isBlank(fallback)) {
                    throw new IOException("Server URL not configured");
                } else {
                    return StringsKt.trimEnd(StringsKt.trim(fallback).toString(), new char[]{'/'});
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches with 20 s connect and 60 s read timeouts and requires the trimmed body to be a JSON
     * array. A body starting with '{' fails as "Invalid API response", and any other text as
     * "Invalid API response format". These errors and JSON parse errors escape through
     * sneakyThrow.
     */
    public JSONArray fetchJsonArray(String urlString) {
        try {
            String raw = StringsKt.trim(fetchWithRetry(20000, 60000, urlString)).toString();
            if (raw.length() == 0) {
                throw new IOException("Empty response");
            } else if (StringsKt.startsWith(raw, "[", false)) {
                return new JSONArray(raw);
            } else if (StringsKt.startsWith(raw, "{", false)) {
                throw new IOException("Invalid API response");
            } else {
                throw new IOException("Invalid API response format");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed; at run
        // time the cast is erased and the original throwable, checked or not, is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
