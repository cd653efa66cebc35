/*
 * Static one-call wrappers around Android APIs for a notification channel, picture-in-picture
 * parameters, focus highlights and receiver registration with flags. Each method only forwards its
 * arguments, and every API used here needs API level 26 or higher.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;

public abstract class PlatformHelpers {
    public static NotificationChannel createCastNotificationChannel(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("cast_media_notification", str, 2);
    }

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static void disableRadioFocusHighlight(RadioButton radioButton) {
        radioButton.setDefaultFocusHighlightEnabled(false);
    }

    public static void registerReceiverExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so the receiver can get broadcasts from other apps.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void registerReceiverWithFlags(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // The caller picks the export flags here, unlike registerReceiverExported.
        context.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static void setSourceRect(PictureInPictureParams.Builder builder, Rect rect) {
        builder.setSourceRectHint(rect);
    }
}
