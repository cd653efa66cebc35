/*
 * Fetches text over HTTP with hand-followed redirects and turns it into either an adaptive
 * streaming manifest or a ClearKey licence, and scales pixel sizes against a 1920x1080 reference
 * screen. fetchTextWithRedirects is the single network path: parseAdaptiveManifest and
 * buildClearKeyLicense both call it with different character limits, then classify or parse the
 * returned body and final URL. The licence path runs each key line through normalizeKeyId,
 * normalizeHexTo32 and hexToBytes. scaleForScreen underlies applyScaledTextSize and
 * computeSheetHeight. Every method is static and no state is shared between calls.
 */
package app.core;

import android.content.res.Resources;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen scaling, adaptive-manifest and ClearKey licence fetching shared by the players and the
 * series screens.
 */
public abstract class CommonUtils {
    public static void applyScaledTextSize(TextView textView, Resources resources, int dp) {
        // Turning off font padding keeps the rendered line height close to the scaled size instead
        // of adding extra space above and below the glyphs.
        textView.setIncludeFontPadding(false);
        // Pixels, because the size is already scaled to the screen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) scaleForScreen(resources, dp));
    }

    public static AdaptiveManifest parseAdaptiveManifest(String urlStr) {
        try {
            int iD;
            // The body is cut to at most 512000 characters, and a redirect loop or non-2xx status
            // arrives here as an IOException.
            FetchResult fetchResultFetchTextWithRedirects = fetchTextWithRedirects(512000, urlStr);
            String body = fetchResultFetchTextWithRedirects.body;
            if (StringUtils.isEmpty(body)) {
                throw new IOException("Adaptive manifest empty");
            }
            String finalUrl = fetchResultFetchTextWithRedirects.url;
            // The XML checks run first and ignore case, so a body containing "<mpd" counts as kind
            // 1 even if it also mentions #EXTM3U. "#EXTM3U" must match case exactly, while the
            // .m3u8 test on the final URL ignores case.
            if (StringsKt.contains(body, "<MPD", true) || StringsKt.contains(body, "<?xml", true)) {
                iD = 1;
            } else if (StringsKt.contains(body, "#EXTM3U", false) || StringsKt.contains(finalUrl, ".m3u8", true)) {
                iD = 2;
            } else {
                throw new IOException("Unknown adaptive manifest");
            }
            if (iD == 1 || iD == 2) {
                return new AdaptiveManifest(finalUrl, iD, body);
            }
            throw null;
        } catch (IOException e) {
            // Checked IOExceptions leave as unchecked throwables, so callers see the original
            // exception without declaring it.
            throw sneakyThrow(e);
        }
    }

    public static FetchResult fetchTextWithRedirects(int size, String urlStr) throws IOException {
        String originalUrl = urlStr;
        // At most 8 requests are made, so a chain of 8 redirects ends in the "Too many redirects"
        // error below.
        for (int i = 0; i < 8; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(originalUrl).openConnection();
            // Redirects are followed by hand so the loop can count them and report the URL that
            // finally answered.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(12000);
            connection.setReadTimeout(12000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "SampleApp_Android_4.1.9");
            connection.setRequestProperty("Accept", "*/*");
            try {
                int responseCode = connection.getResponseCode();
                if (300 <= responseCode && responseCode < 400) {
                    String headerField = connection.getHeaderField("Location");
                    if (headerField == null) {
                        throw new IOException("Redirect " + responseCode + " sin Location");
                    }
                    originalUrl = (StringsKt.startsWith(headerField, "http://", false) || StringsKt.startsWith(headerField, "https://", false)) ? headerField : new URL(new URL(originalUrl), headerField).toString();
                    // The continue still passes through the finally block, so each hop's
                    // connection is disconnected before the next one opens.
                    continue;
                }
                InputStream inputStream;
                if (200 <= responseCode && responseCode < 300) {
                    inputStream = connection.getInputStream();
                } else {
                    // Error statuses are read from the error stream, which may be null, and that
                    // case becomes an empty body.
                    inputStream = connection.getErrorStream();
                }
                String strReadText;
                if (inputStream == null) {
                    strReadText = null;
                } else {
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    try {
                        strReadText = Assertions.readText(bufferedReader);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                }
                if (strReadText == null) {
                    strReadText = "";
                }
                // The limit counts characters, not bytes, and applies only after the whole body
                // has been read.
                if (strReadText.length() > size) {
                    strReadText = strReadText.substring(0, size);
                }
                // The status is checked only after the body is read, so any non-2xx, non-3xx code,
                // for example 404, ends as IOException "HTTP 404".
                if (200 > responseCode || responseCode >= 300) {
                    throw new IOException("HTTP " + responseCode);
                }
                // The URL returned is the last one requested after redirects, not necessarily the
                // one passed in.
                return new FetchResult(originalUrl, strReadText);
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects");
    }

    public static int scaleForScreen(Resources resources, int dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float f = displayMetrics.widthPixels;
        float f2 = displayMetrics.heightPixels;
        float fMin = 1.0f;
        if (f > 0.0f && f2 > 0.0f) {
            // The smaller of the width and height ratios is used so both dimensions fit; on
            // 1280x720 the factor is 0.667, so 24 dp becomes 16. If either dimension is zero the
            // factor stays 1.
            fMin = Math.min(f / 1920.0f, f2 / 1080.0f);
        }
        int scaleForScreen = MathKt.roundToInt(dp * fMin);
        // Negative input is clamped to 0 rather than returned as a negative size.
        if (scaleForScreen < 0) {
            return 0;
        }
        return scaleForScreen;
    }

    public static int computeSheetHeight(Resources resources) {
        int iScaleForScreen = scaleForScreen(resources, isNightMode(resources) ? 190 : 115);
        boolean zIsNightMode = isNightMode(resources);
        // Sums scaled row heights with two fixed density-based margins of 5 and 18 dp. On a
        // 1920x1080 screen the scaled parts add to 227 when the flag is false and 336 when it is
        // true, before those two margins are added.
        return iScaleForScreen + MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources.getDisplayMetrics())) + scaleForScreen(resources, zIsNightMode ? 28 : 24) + (scaleForScreen(resources, zIsNightMode ? 22 : 18) * (zIsNightMode ? 3 : 2)) + scaleForScreen(resources, 8) + MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0f, resources.getDisplayMetrics())) + scaleForScreen(resources, 20) + scaleForScreen(resources, 24);
    }

    public static KeyLicense buildClearKeyLicense(String urlStr) throws IOException, JSONException {
        FetchResult fetchResultFetchTextWithRedirects = fetchTextWithRedirects(64000, urlStr);
        JSONArray jSONArray = new JSONArray();
        ArrayList arrayList = new ArrayList();
        // Each line is expected to hold "keyId:key" in hex, and only the first colon splits it.
        // Lines without a colon, or with an empty side after normalising, are skipped.
        for (String line : StringsKt.lines(fetchResultFetchTextWithRedirects.body)) {
            String strToString = StringsKt.trim(line).toString();
            if (strToString.length() != 0 && StringsKt.contains(strToString, ':', false)) {
                List listSplit = StringsKt.split(strToString, new char[]{':'}, false, 2);
                if (listSplit.size() == 2) {
                    String strReplace = normalizeKeyId((String) listSplit.get(0));
                    String strReplace2 = normalizeKeyId((String) listSplit.get(1));
                    if (strReplace.length() != 0 && strReplace2.length() != 0) {
                        // Short values are left-padded with zeros, so "0123abcd" becomes 24 zeros
                        // followed by "0123abcd".
                        String strNormalizeHexTo32 = normalizeHexTo32(strReplace);
                        String strNormalizeHexTo322 = normalizeHexTo32(strReplace2);
                        if (strNormalizeHexTo32.length() == 32 && strNormalizeHexTo322.length() == 32) {
                            // Keys made only of zeros are skipped.
                            int i = 0;
                            while (i < strNormalizeHexTo322.length()) {
                                if (strNormalizeHexTo322.charAt(i) == '0') {
                                    i++;
                                    continue;
                                }
                                // This is reached at the first non-'0' character, so each accepted
                                // line adds exactly one entry, and the break ends the scan.
                                // Non-hex characters make hexToBytes throw NumberFormatException
                                // here.
                                arrayList.add(hexToBytes(strNormalizeHexTo32));
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("kty", "oct");
                                // Unpadded base64url on one line.
                                jSONObject.put("kid", Base64.encodeToString(hexToBytes(strNormalizeHexTo32), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                                jSONObject.put("k", Base64.encodeToString(hexToBytes(strNormalizeHexTo322), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                                jSONArray.put(jSONObject);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (jSONArray.length() == 0) {
            throw new IOException("Empty ClearKey license");
        }
        jSONArray.length();
        // Serialises the licence as {"keys":[...],"type":"temporary"} in UTF-8, and returns the
        // raw 16-byte key IDs alongside it in line order.
        byte[] bytes = new JSONObject().put("keys", jSONArray).put("type", "temporary").toString().getBytes(Charsets.UTF_8);
        return new KeyLicense(bytes, (byte[][]) arrayList.toArray(new byte[0][]));
    }

    public static String normalizeHexTo32(String hex) {
        // An odd length gets one leading zero first, so "abc" becomes "0abc" before it is padded
        // to 32.
        if (hex.length() % 2 != 0) {
            hex = "0".concat(hex);
        }
        if (hex.length() < 32) {
            CharSequence charSequenceSubSequence;
            if (32 <= hex.length()) {
                charSequenceSubSequence = hex.subSequence(0, hex.length());
            } else {
                StringBuilder sb = new StringBuilder(32);
                IntIterator intProgressionIteratorIterator = new IntRange(1, 32 - hex.length()).iterator();
                while (intProgressionIteratorIterator.hasNext()) {
                    intProgressionIteratorIterator.nextInt();
                    sb.append('0');
                }
                sb.append((CharSequence) hex);
                charSequenceSubSequence = sb;
            }
            hex = charSequenceSubSequence.toString();
        }
        // Longer values keep only their last 32 characters, dropping digits from the left.
        if (hex.length() > 32) {
            int length = hex.length();
            hex = hex.substring(length - (32 <= length ? 32 : length));
        }
        return hex;
    }

    public static boolean isNightMode(Resources resources) {
        // The mask 15 selects Configuration's UI-mode type bits, and 4 is the television type, so
        // this is true only on a television UI mode.
        return (resources.getConfiguration().uiMode & 15) == 4;
    }

    public static String normalizeKeyId(String keyId) {
        // Lowercases with Locale.ROOT so the result does not depend on device locale, and removes
        // spaces and dashes, turning "AB-CD EF" into "abcdef".
        return StringsKt.replace(StringsKt.replace(StringsKt.trim(keyId).toString().toLowerCase(Locale.ROOT), " ", "", false), "-", "", false);
    }

    public static String interleaveChars(String str, String str2) {
        int length = str.length() - str2.length();
        // The first string must be equal in length to the second or exactly one longer. For
        // example, "abc" with "xy" gives "axbyc".
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        int i = 0;
        while (i < str.length()) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
            i++;
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        // A trailing odd character is ignored. "0aff" gives the bytes 0x0a and 0xff, and 0xff is
        // stored as -1.
        int count = hex.length() / 2;
        byte[] bArr = new byte[count];
        for (int i = 0; i < count; i++) {
            String strSubstring = hex.substring(i * 2, (i * 2) + 2);
            CharsKt.checkRadix(16);
            bArr[i] = (byte) Integer.parseInt(strSubstring, 16);
        }
        return bArr;
    }

    /** Rethrows a checked throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
