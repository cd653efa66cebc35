/*
 * Static pass-throughs to Notification.Builder and Notification.Action.Builder methods. Each one
 * returns what the platform call returns, so builder calls can still be chained. newActionBuilder
 * and build bracket the action helpers: create an action builder, add extras or remote inputs,
 * build it, then hand the result to addAction.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

public abstract class NotificationCompatApi {
    /**
     * The built action is attached to the notification builder.
     */
    public static Notification.Builder addAction(Notification.Builder builder, Notification.Action action) {
        return builder.addAction(action);
    }

    public static Notification.Action.Builder addExtras(Notification.Action.Builder builder, Bundle bundle) {
        return builder.addExtras(bundle);
    }

    public static Notification.Action.Builder addRemoteInput(Notification.Action.Builder builder, RemoteInput remoteInput) {
        return builder.addRemoteInput(remoteInput);
    }

    public static Notification.Action build(Notification.Action.Builder builder) {
        return builder.build();
    }

    public static String getGroup(Notification notification) {
        return notification.getGroup();
    }

    /**
     * The int is the action's icon resource, shown next to the label, and the PendingIntent fires
     * when the action is tapped.
     */
    public static Notification.Action.Builder newActionBuilder(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(i, charSequence, pendingIntent);
    }

    /**
     * Notifications that share a group key are bundled together. setGroupSummary marks which one
     * summarises the group.
     */
    public static Notification.Builder setGroup(Notification.Builder builder, String str) {
        return builder.setGroup(str);
    }

    public static Notification.Builder setGroupSummary(Notification.Builder builder, boolean z) {
        return builder.setGroupSummary(z);
    }

    public static Notification.Builder setLocalOnly(Notification.Builder builder, boolean z) {
        return builder.setLocalOnly(z);
    }

    public static Notification.Builder setSortKey(Notification.Builder builder, String str) {
        return builder.setSortKey(str);
    }
}
