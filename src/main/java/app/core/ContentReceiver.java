/*
 * Adapts the platform content-receiving listener to the app's own listener. Each received
 * ContentInfo is wrapped in a ContentPayload, handed to the listener, and the payload it returns
 * is unwrapped back into a ContentInfo.
 */
package app.core;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiver implements OnReceiveContentListener {
    public final ReceiveContentListener listener;

    public ContentReceiver(ReceiveContentListener listener) {
        this.listener = listener;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentPayload payload = new ContentPayload(new PlatformContentData(contentInfo));
        // The stored listener is cast to DefaultReceiveContentListener, so any other
        // implementation fails here with a ClassCastException.
        ContentPayload result = ((DefaultReceiveContentListener) this.listener).onReceiveContent(view, payload);
        if (result == null) {
            return null;
        }
        // An unchanged payload returns the original ContentInfo untouched. A replaced one must
        // carry a ContentInfo, or requireNonNull throws.
        return result == payload ? contentInfo : (ContentInfo) Objects.requireNonNull(result.data.getContentInfo());
    }
}
