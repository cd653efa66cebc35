/*
 * Holds ViewModels in insertion order and tears them all down at once. Each ViewModel is marked
 * cleared, its tagged values and closeables are closed, and then onCleared runs; the map is
 * emptied at the end.
 */
package app.core;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableCache {
    public final LinkedHashMap resources = new LinkedHashMap();

    public final void closeAll() {
        for (ViewModel viewModel : (Collection<ViewModel>) this.resources.values()) {
            viewModel.cleared = true;
            HashMap bagOfTags = viewModel.bagOfTags;
            if (bagOfTags != null) {
                // Each collection is iterated while holding that collection's own monitor.
                synchronized (bagOfTags) {
                    for (Object value : viewModel.bagOfTags.values()) {
                        ViewModel.closeWithRuntimeException(value);
                    }
                }
            }
            LinkedHashSet closeables = viewModel.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    Iterator it = viewModel.closeables.iterator();
                    while (it.hasNext()) {
                        ViewModel.closeWithRuntimeException((Closeable) it.next());
                    }
                }
                // The closeables set is emptied after closing, so a later pass finds nothing left
                // to close; tagged values are closed but stay in their map.
                viewModel.closeables.clear();
            }
            viewModel.onCleared();
        }
        this.resources.clear();
    }
}
