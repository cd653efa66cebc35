/*
 * Asks a fixed JSON player endpoint about a video id, then picks a playable MP4 URL from the
 * reply. CLIENTS lists three client configurations, each with a name, version, numeric id, user
 * agent and optional embed base. requestPlayerResponse builds its request from one of them, and
 * selectStreamUrl reads the JSON that comes back. The two methods share no state; a caller passes
 * the response of the first to the second.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayerApiClient {
    public static final List CLIENTS = CollectionsKt.listOf(new ClientConfig[]{new ClientConfig("TVHTML5_SIMPLY_EMBEDDED_PLAYER", "2.0", "85", "Mozilla/5.0 (ChromiumStylePlatform) Cobalt/Version", null), new ClientConfig("ANDROID_VR", "1.60.19", "28", "com.google.android.apps.youtube.vr.oculus/1.60.19", null), new ClientConfig("WEB_EMBEDDED_PLAYER", "1.20240723.01.00", "56", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36", "https://www.youtube.com/embed/")});
    /**
     * Taken from the first configuration when the class loads; the field is mutable, so later
     * assignments change what readers see.
     */
    public static String defaultUserAgent = ((ClientConfig) kotlin.collections.CollectionsKt.first(CLIENTS)).userAgent;
    /**
     * The order of this array is the order of preference in selectStreamUrl's first pass.
     */
    public static final int[] PREFERRED_ITAGS = {18, 59, 22};

    public static JSONObject requestPlayerResponse(String videoId, ClientConfig clientConfig) throws IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            String embedUrl = clientConfig.embedUrl;
            String userAgent = clientConfig.userAgent;
            String clientVersion = clientConfig.clientVersion;
            // Only a configuration with an embed base adds a thirdParty object, whose embedUrl is
            // that base followed by the video id. The leading comma lets it follow the client
            // object inside context.
            String payload = (embedUrl != null ? ",\"thirdParty\":{\"embedUrl\":\"" + embedUrl + videoId + "\"}" : "");
            // trimIndent removes the shared leading indentation and the blank first and last
            // lines. Language and region are fixed values in the body.
            String requestBody = kotlin.text.StringsKt.trimIndent("\n                {\n                  \"context\": {\n                    \"client\": {\n                      \"clientName\": \"" + clientConfig.clientName + "\",\n                      \"clientVersion\": \"" + clientVersion + "\",\n                      \"clientScreen\": \"EMBED\",\n                      \"hl\": \"es\",\n                      \"gl\": \"US\",\n                      \"userAgent\": \"" + userAgent + "\"\n                    }\n                    " + payload + "\n                  },\n                  \"videoId\": \"" + videoId + "\",\n                  \"contentCheckOk\": true,\n                  \"racyCheckOk\": true\n                }\n            ");
            connection = (HttpURLConnection) new URL("https://www.youtube.com/youtubei/v1/player?prettyPrint=false").openConnection();
            connection.setRequestMethod("POST");
            // Timeouts of 10 s to connect and 14 s to read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(14000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("X-YouTube-Client-Name", clientConfig.clientId);
            connection.setRequestProperty("X-YouTube-Client-Version", clientVersion);
            // The body is written and its stream closed before the response code is requested.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(requestBody.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 returns null instead of throwing; I/O and JSON failures
            // still throw the declared exceptions.
            if (200 > code || code >= 300) {
                return null;
            }
            String response;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                response = kotlin.io.TextStreamsKt.readText(reader);
            }
            return new JSONObject(response);
        } finally {
            // The connection is released on every exit path, including early returns and
            // exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Picks a progressive MP4 stream: first by preferred itag, then the lowest height up to 720,
     * then any MP4 format.
     */
    public static String selectStreamUrl(JSONObject response) {
        JSONObject streamingData = response.optJSONObject("streamingData");
        if (streamingData == null) {
            return null;
        }
        JSONArray formats = streamingData.optJSONArray("formats");
        if (formats == null) {
            return null;
        }
        HashMap map = new HashMap();
        int length = formats.length();
        // Keeps formats whose url starts with "http" (case-sensitive) and whose mimeType contains
        // video/mp4; a missing url reads as "" and is dropped. A missing itag becomes -1, and a
        // later format with the same itag replaces an earlier one.
        for (int i = 0; i < length; i++) {
            JSONObject format = formats.optJSONObject(i);
            if (format != null) {
                int itag = format.optInt("itag", -1);
                String url = format.optString("url");
                if (!StringsKt.startsWith(url, "http", false)) {
                    url = null;
                }
                if (url != null && StringsKt.contains(format.optString("mimeType"), "video/mp4", false)) {
                    map.put(Integer.valueOf(itag), new Pair(url, Integer.valueOf(format.optInt("height", 0))));
                }
            }
        }
        // First pass: return the first itag in PREFERRED_ITAGS that survived the filter.
        for (int itag : PREFERRED_ITAGS) {
            Pair pair = (Pair) map.get(Integer.valueOf(itag));
            if (pair != null) {
                return (String) pair.getFirst();
            }
        }
        Iterable iterable = map.values();

        List<Pair> listFiltered = new ArrayList();
        for (Object element : iterable) {
            // Only heights from 1 to 720 qualify, so a format with no height (read as 0) is
            // excluded.
            if (1 <= ((Number) ((Pair) element).getSecond()).intValue() && ((Number) ((Pair) element).getSecond()).intValue() < 721) {
                listFiltered.add((Pair) element);
            }
        }

        // Linear scan for the smallest height; on a tie the earlier entry in HashMap iteration
        // order wins, and that order need not follow the array. Example: heights 1080, 360 and 480
        // with no preferred itag return the 360 entry.
        Iterator it = listFiltered.iterator();
        Pair minElement = null;
        if (it.hasNext()) {
            minElement = (Pair) it.next();
            if (it.hasNext()) {
                int heightMin = ((Number) minElement.getSecond()).intValue();
                do {
                    Pair next = (Pair) it.next();
                    int heightNext = ((Number) next.getSecond()).intValue();
                    if (heightMin > heightNext) {
                        minElement = next;
                        heightMin = heightNext;
                    }
                } while (it.hasNext());
            }
        }

        Pair preferredByHeight = minElement;
        if (preferredByHeight != null && preferredByHeight.getFirst() != null) {
            return (String) preferredByHeight.getFirst();
        }
        // Last resort when no format falls in range, such as a reply with only a 1080-high MP4:
        // return whichever entry HashMap iterates first.
        Pair min = (Pair) kotlin.collections.CollectionsKt.firstOrNull(map.values());
        if (min != null) {
            return (String) min.getFirst();
        }
        return null;
    }
}
