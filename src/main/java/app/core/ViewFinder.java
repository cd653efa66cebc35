package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * View-binding lookups, equality and result checks, device-type tests and the stored id lists.
 */
public final class ViewFinder {

    /**
     * Finds the view with the given id among the descendants of rootView's direct children, as
     * view binding does; rootView itself is not matched. Null when rootView is no ViewGroup.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Rethrows the exception held by a failed kotlin.Result value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void ensureSuccess(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A television UI mode or the leanback feature. */
    public static boolean isTelevision(Context context) {
        int modeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return modeType == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTv(Context context) {
        return isTelevision(context);
    }

    public static boolean isTvDevice(Context context) {
        return isTelevision(context);
    }

    public static boolean isTvMode(Context context) {
        return isTelevision(context);
    }

    /** On TV the update dialog is shown without trying the Play update flows. */
    public static boolean shouldSkipDialog(Context context) {
        return isTelevision(context);
    }

    public static boolean isTouchScreen(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isTouchEnabled(Context context) {
        return isTouchScreen(context);
    }

    /** A touch screen or a mouse/touchpad (faketouch covers both). */
    public static boolean hasPointerDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Reads a list saved by PreferencesStore.saveStringList (one JSON array string). A missing
     * key or unreadable JSON gives an empty list.
     */
    public static List<String> readStringList(SharedPreferences prefs, String key) {
        List<String> result = new ArrayList<>();
        String raw = prefs.getString(key, null);
        if (raw == null) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        } catch (JSONException e) {
            result.clear();
        }
        return result;
    }

    public static List<String> readList(SharedPreferences prefs, String key) {
        return readStringList(prefs, key);
    }

    public static List<String> readIdList(SharedPreferences prefs, String key) {
        return readStringList(prefs, key);
    }

    public static Set<String> getStringSet(SharedPreferences prefs, String key) {
        return CollectionsKt.toSet(readStringList(prefs, key));
    }

    /**
     * Shows profile avatar number index (0 to 39): the person icon on a disc of the avatar's own
     * colour, sizePx across. A negative index (no avatar) shows the icon on the neutral disc.
     */
    public static void loadAvatar(android.widget.ImageView view, int index, int sizePx) {
        android.graphics.drawable.GradientDrawable disc = new android.graphics.drawable.GradientDrawable();
        disc.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        disc.setSize(sizePx, sizePx);
        // Hues are spread by the golden angle, so neighbouring avatars differ clearly.
        disc.setColor(index < 0 ? 0xFF333A45
                : android.graphics.Color.HSVToColor(new float[]{(index * 137.5f) % 360f, 0.55f, 0.80f}));
        view.setBackground(disc);
        view.setImageResource(com.quarobex.latinchanneltviptvboxOne.R.drawable.ic_person);
        view.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
    }

    /** loadAvatar with a fade-in of durationMs. */
    public static void animateAvatar(android.widget.ImageView view, int index, int durationMs) {
        loadAvatar(view, index, Math.max(view.getWidth(), 1));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(durationMs).start();
    }
}
