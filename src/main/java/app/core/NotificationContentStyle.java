/*
 * Big-text notification style that shows contentText when expanded.
 */
package app.core;

import android.app.Notification;

public final class NotificationContentStyle
extends NotificationStyle {
    public CharSequence contentText;

    @Override
    public final String getStyleName() {
        return "o.dj0";
    }

    /**
     * Wraps the dispatcher's Notification.Builder in a big-text style, sets a null big title, then
     * sets contentText as the expanded body.
     */
    @Override
    public final void apply(Dispatcher2 dispatcher2) {
        BigTextStyleCompat.bigText(BigTextStyleCompat.setBigContentTitle(BigTextStyleCompat.createBigTextStyle((Notification.Builder)dispatcher2.builder), null), this.contentText);
    }

    public NotificationContentStyle() {
        super(0);
    }
}
