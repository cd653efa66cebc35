package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;
import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;

/**
 * Back handler that the screens register with onBackPressedDispatcher; kind names the screen:
 * 0 app log, 1 automation, 2 EPG settings, 4 general settings, 7 movies, 9 parental control,
 * 10 profiles, 11 series, 12 settings, 13 settings section, 14 speed test. The rail screens
 * (movies, series, settings) close an open search first and otherwise go back to Home; every
 * other screen closes.
 */
public class CallbackRegistry extends OnBackPressedCallback {
    public int kind;
    public Object target;

    /**
     * Activity-based handlers start enabled.
     */
    public CallbackRegistry(LatinChannelActivity activity, int code) {
        super(true);
        this.kind = code;
        this.target = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 7: {
                MoviesActivity activity = (MoviesActivity) target;
                if (activity.binding.searchOverlay.getVisibility() == View.VISIBLE) {
                    activity.closeSearch();
                    return;
                }
                openHome(activity);
                return;
            }
            case 11: {
                SeriesActivity activity = (SeriesActivity) target;
                if (activity.binding.searchOverlay.getVisibility() == View.VISIBLE) {
                    activity.hideSearch();
                    return;
                }
                openHome(activity);
                return;
            }
            case 12:
                openHome((Activity) target);
                return;
            default:
                ((Activity) target).finish();
                return;
        }
    }

    /** Home is brought back (or started) above the rest of the task, and this screen closes. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
