/*
 * Wraps a ViewGroup's WindowId so it can act as a map or set key; equality and hashing use that
 * WindowId.
 */
package app.core;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowIdKey {
    public final WindowId windowId;

    public WindowIdKey(ViewGroup viewGroup) {
        // The group should be attached to a window here, since equals and hashCode dereference
        // this id.
        this.windowId = viewGroup.getWindowId();
    }

    public boolean equals(Object obj) {
        return (obj instanceof WindowIdKey) && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    public int hashCode() {
        return this.windowId.hashCode();
    }
}
