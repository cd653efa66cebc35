/*
 * Static one-line forwarders to Notification.Builder setters. Each returns the builder, so calls
 * can be chained. addPerson adds to the existing list instead of replacing it.
 */
package app.core;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public abstract class NotificationBuilderHelper {

    public static Notification.Builder withColor(Notification.Builder builder, int color) {
        return builder.setColor(color);
    }

    public static Notification.Builder withVisibility(Notification.Builder builder, int visibility) {
        return builder.setVisibility(visibility);
    }

    public static Notification.Builder withPerson(Notification.Builder builder, String person) {
        return builder.addPerson(person);
    }

    public static Notification.Builder withPublicVersion(Notification.Builder builder, Notification notification) {
        return builder.setPublicVersion(notification);
    }

    public static Notification.Builder withCategory(Notification.Builder builder, String category) {
        return builder.setCategory(category);
    }

    /**
     * The attributes arrive as Object and are cast here; an argument of any other type throws
     * ClassCastException.
     */
    public static Notification.Builder withSound(Notification.Builder builder, Uri sound, Object audioAttributes) {
        return builder.setSound(sound, (AudioAttributes) audioAttributes);
    }
}
