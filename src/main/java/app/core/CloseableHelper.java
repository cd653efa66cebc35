package app.core;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CloseableHelper {

    public static boolean isLargeScreen(Resources res) {
        return res.getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** dp to whole pixels, truncated. */
    public static int dpToPx(Resources res, int dp) {
        return (int) (dp * res.getDisplayMetrics().density);
    }

    /** sp to pixels, for setTextSize(COMPLEX_UNIT_PX, ...). */
    public static float scaledTextSize(Resources res, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    public static void applyTextSize(TextView textView, Resources res, int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize(res, sp));
    }

    /** Text of a live EPG chip: sp on large screens, 2sp less on phones. */
    public static void applyChipTextSize(TextView textView, Resources res, int sp, boolean isPhone) {
        applyTextSize(textView, res, isPhone ? sp - 2 : sp);
    }

    /**
     * Search dialog of the movies and series screens: the card is 640dp wide on large screens and
     * 560dp otherwise (never wider than 90% of the screen); title 24 or 22sp, input 18 or 16sp.
     */
    public static void applySearchDialogSizing(android.view.View card, TextView title, TextView input, Resources res) {
        boolean large = isLargeScreen(res);
        android.view.ViewGroup.LayoutParams params = card.getLayoutParams();
        params.width = Math.min(dpToPx(res, large ? 640 : 560), (int) (res.getDisplayMetrics().widthPixels * 0.9f));
        card.setLayoutParams(params);
        applyTextSize(title, res, large ? 24 : 22);
        applyTextSize(input, res, large ? 18 : 16);
    }

    /**
     * TV window policy (LatinChannelActivity skips its own bar handling on TV): an activity's
     * system bars are hidden, a swipe shows them for a moment. Other contexts have no window.
     */
    public static void applyWindowState(android.content.Context context) {
        if (context instanceof android.app.Activity) {
            Window window = ((android.app.Activity) context).getWindow();
            androidx.core.view.WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * The number under key (a number or a numeric string) as it is; null when absent or not a
     * number.
     */
    public static Long optLongOrNull(JSONObject object, String key) {
        Object value = object.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            return StringsKt.toLongOrNull(StringsKt.trim((String) value).toString());
        }
        return null;
    }

    /**
     * The backdrop URL of an Xtream info object: "backdrop_path" is an array of URLs (the first
     * non-blank one is taken) or a single string. Null when there is none.
     */
    public static String readBackdrop(JSONObject info) {
        Object value = info.opt("backdrop_path");
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!StringsKt.isBlank(url)) {
                    return url;
                }
            }
        } else if (value instanceof String && !StringsKt.isBlank((String) value)) {
            return (String) value;
        }
        return null;
    }
}
