/*
 * Finds the view that should receive an unhandled key. dispatchUnhandledKey descends only through
 * views that are keys of listenersByView. It tries their children from the last index to the first
 * before the view itself, and returns the first non-null result. Views outside the map, or without
 * a listener list tag, yield null.
 */
package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList pendingListeners = new ArrayList();
    public WeakReference rootRef;
    public WeakHashMap listenersByView;
    public SparseArray keyedViews;

    public final View dispatchUnhandledKey(View view) {
        WeakHashMap weakHashMap = this.listenersByView;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Reverse order tries the last-added child first; e.g. with three children it
                // checks index 2, then 1, then 0.
                for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                    View dispatchUnhandledKey = dispatchUnhandledKey(viewGroup.getChildAt(childCount));
                    if (dispatchUnhandledKey != null) {
                        return dispatchUnhandledKey;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    // Stored entries are never of the listener type this build expects
                    arrayList.get(size).getClass();
                    throw new ClassCastException();
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
