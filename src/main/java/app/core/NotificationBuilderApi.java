/*
 * Static pass-throughs to the Notification.Builder constructor and setters. Each one forwards its
 * arguments unchanged to a single platform call and returns that call's result, so calls can be
 * chained. createBuilder takes the notification channel id as its string argument.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderApi {
    public static Notification.Builder setColorized(Notification.Builder builder, boolean z) {
        return builder.setColorized(z);
    }

    public static Notification.Builder setShortcutId(Notification.Builder builder, String str) {
        return builder.setShortcutId(str);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static Notification.Builder setGroupAlertBehavior(Notification.Builder builder, int i) {
        return builder.setGroupAlertBehavior(i);
    }

    /**
     * The timeout is a duration in milliseconds after which the platform cancels the posted
     * notification.
     */
    public static Notification.Builder setTimeoutAfter(Notification.Builder builder, long j) {
        return builder.setTimeoutAfter(j);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder, int i) {
        return builder.setBadgeIconType(i);
    }

    public static Notification.Builder setSettingsText(Notification.Builder builder, CharSequence charSequence) {
        return builder.setSettingsText(charSequence);
    }
}
