/*
 * Static pass-throughs that set a notification action's semantic action or add a person, returning
 * the builder.
 */
package app.core;

import android.app.Notification;
import android.app.Person;

public abstract class NotificationHelper2 {
    public static Notification.Action.Builder setSemanticAction(Notification.Action.Builder builder, int i) {
        return builder.setSemanticAction(i);
    }

    public static Notification.Builder addPerson(Notification.Builder builder, Person person) {
        return builder.addPerson(person);
    }
}
