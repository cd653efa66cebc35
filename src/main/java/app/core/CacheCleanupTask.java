/*
 * When run, discards count units from the payload buffer and sends a stream reset with code 9
 * through the connection's writer. It then removes the stream index from activePingIds while
 * holding the connection's lock.
 */
package app.core;

import java.io.IOException;

public final class CacheCleanupTask extends CancelableTask {
   public final int id;
   public final PayloadBuffer callback;
   public final StreamConnection cache;
   public final int index;

   public CacheCleanupTask(String name, StreamConnection connection, int streamIndex, PayloadBuffer buffer, int count, boolean flag) {
      super(name, true);
      cache = connection;
      index = streamIndex;
      callback = buffer;
      id = count;
   }

   @Override
   public long runTask() {
      try {
         ConnectionListener listener = cache.listener;
         PayloadBuffer buffer = callback;
         int count = id;
         listener.getClass();
         buffer.discard(count);
         // If this write throws IOException, the index stays in activePingIds and the task still
         // returns -1L.
         cache.writer.writeSynReset(index, 9);
         synchronized(cache) {
            cache.activePingIds.remove(index);
         }
      } catch (IOException e) {
         // write failures are ignored
      }

      return -1L;
   }
}
