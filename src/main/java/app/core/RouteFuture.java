/*
 * Extends Future with a method that is handed an O0 source and an O2 target.
 */
package app.core;

import java.util.concurrent.Future;

public interface RouteFuture extends Future {
   void deliverRoute(androidx.mediarouter.media.O0 source, androidx.mediarouter.media.O2 target);
}
