/*
 * Manages one multiplexed connection: a map of open streams keyed by id, a frame writer over the
 * builder's sink, a reader runnable over its source, and three task queues from the shared
 * scheduler. writeData splits outgoing data to fit both the send window and the writer's frame
 * size, blocking on the connection monitor until room exists; removeStream's notifyAll wakes those
 * waiters. updateConnectionFlowControl counts read bytes and queues a window update once enough
 * are unacknowledged. close sends goAway at most once, then closes the streams, the writer, the
 * socket and the queues, swallowing IOExceptions throughout.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class Http2Connection implements Closeable {
   /**
    * Initial peer settings for every connection, built once at class load.
    */
   public static final ConnectionSettings DEFAULT_SETTINGS;
   public long pingCounter;
   public long writeBytesTotal;
   public boolean isShutdown;
   public long pongCounter;
   public long degradedPingCounter;
   public long readBytesTotal;
   public int lastGoodStreamId;
   public long degradedPongCounter;
   public long readBytesAcknowledged;
   public final ProtoSerializerBase listener;
   public final LinkedHashMap streams;
   public final String connectionName;
   public int nextStreamId;
   public final TaskScheduler taskRunner;
   public final TaskQueue writerQueue;
   public final TaskQueue pushQueue;
   public final TaskQueue settingsQueue;
   public final IptvApi pushObserver;
   public final ConnectionSettings localSettings;
   public ConnectionSettings peerSettings;
   public long writeBytesMaximum;
   public final Socket socket;
   public final FrameWriter writer;
   public final ReaderRunnable readerRunnable;
   public final LinkedHashSet currentPushRequests;

   static {
      ConnectionSettings settings = new ConnectionSettings();
      settings.set(7, 65535);
      settings.set(5, 16384);
      DEFAULT_SETTINGS = settings;
   }

   public Http2Connection(ConnectionBuilder builder) {
      this.listener = (ProtoSerializerBase)builder.listener;
      this.streams = new LinkedHashMap();
      String name = (String)builder.connectionName;
      DataSource noSource = null;
      if (name == null) {
         name = null;
      }

      this.connectionName = name;
      this.nextStreamId = 3;
      this.taskRunner = (TaskScheduler)builder.taskRunner;
      this.writerQueue = this.taskRunner.newQueue();
      this.pushQueue = this.taskRunner.newQueue();
      this.settingsQueue = this.taskRunner.newQueue();
      this.pushObserver = IptvApi.seventhInstance;
      ConnectionSettings settings = new ConnectionSettings();
      settings.set(7, 16777216);
      this.localSettings = settings;
      this.peerSettings = DEFAULT_SETTINGS;
      // The send limit starts at the default peer settings' initial window size; writeData
      // compares writeBytesTotal against it.
      this.writeBytesMaximum = this.peerSettings.initialWindowSize();
      Socket builderSocket = (Socket)builder.socket;
      if (builderSocket == null) {
         builderSocket = null;
      }

      this.socket = builderSocket;
      DataSink sink = (DataSink)builder.sink;
      if (sink == null) {
         sink = null;
      }

      this.writer = new FrameWriter(sink);
      DataSource source = (DataSource)builder.source;
      if (source == null) {
         source = noSource;
      }

      this.readerRunnable = new ReaderRunnable(this, new FrameReader(source));
      this.currentPushRequests = new LinkedHashSet();
   }

   public final synchronized ConnectionStream getStream(int streamId) {
      return (ConnectionStream)this.streams.get(streamId);
   }

   public final synchronized ConnectionStream removeStream(int streamId) {
      ConnectionStream stream = (ConnectionStream)this.streams.remove(streamId);
      this.notifyAll();
      return stream;
   }

   public final void writeWindowUpdateLater(int streamId, long unacknowledged) {
      // Window updates are queued on the writer queue rather than written inline;
      // updateConnectionFlowControl uses stream id 0 for the connection-wide update.
      String name = this.connectionName;
      StringBuilder builder = new StringBuilder();
      builder.append(name);
      builder.append("[");
      builder.append(streamId);
      builder.append("] windowUpdate");
      this.writerQueue.schedule(new WindowUpdateTask(builder.toString(), this, streamId, unacknowledged), 0L);
   }

   public final void writeData(int streamId, boolean outFinished, DataBuffer buffer, long byteCount) {
      try {
         // A zero-length write still emits one data frame, so outFinished can be sent with no
         // data.
         if (byteCount == 0L) {
            this.writer.data(outFinished, streamId, buffer, 0);
         } else {
            while(byteCount > 0L) {
               long chunk;
               int toWrite;
               synchronized(this) {
                  long written;
                  long maximum;
                  try {
                     // wait until the peer's flow-control window has room
                     while(true) {
                        written = this.writeBytesTotal;
                        maximum = this.writeBytesMaximum;
                        if (written < maximum) {
                           break;
                        }

                        // If the stream was removed while the window is full, the wait ends with
                        // an IOException instead of blocking forever.
                        if (!this.streams.containsKey(streamId)) {
                           throw new IOException("stream closed");
                        }

                        // wait releases the monitor; removeStream's notifyAll is one wakeup that
                        // lets this loop recheck the window and the stream.
                        this.wait();
                     }
                  } catch (InterruptedException e) {
                     Thread.currentThread().interrupt();
                     throw new InterruptedIOException();
                  }

                  // Chunk size is the smallest of bytes left, window room and frame size: 50000
                  // left, limit 65535, total 60000 and frame size 16384 give 5535, which fills the
                  // window, so the next pass waits.
                  toWrite = (int)Math.min(byteCount, maximum - written);
                  toWrite = Math.min(toWrite, this.writer.maxFrameSize);
                  chunk = (long)toWrite;
                  // Reserving the bytes inside the lock keeps concurrent writers from spending the
                  // same window room twice.
                  this.writeBytesTotal += chunk;
               }

               byteCount -= chunk;
               // The frame is written outside the lock, and outFinished is passed only with the
               // last chunk.
               this.writer.data(outFinished && byteCount == 0L, streamId, buffer, toWrite);
            }
         }
      } catch (Throwable thrown) {
         // Rethrows any failure, checked or not, without wrapping, which lets IOException escape a
         // method that declares none.
         throw sneakyThrow(thrown);
      }
   }

   public final void close(int connectionCode, int streamCode, IOException cause) {
      byte[] emptyBytes = Util.EMPTY_BYTES;

      try {
         // Shutdown failures are ignored so the streams, writer and socket are still closed.
         this.shutdown(connectionCode);
      } catch (IOException ignored) {
      }

      ConnectionStream[] streamsToClose;
      // Streams are copied and cleared under the lock but closed outside it, so stream close code
      // does not run while holding the connection monitor.
      synchronized(this) {
         if (!this.streams.isEmpty()) {
            streamsToClose = (ConnectionStream[])this.streams.values().toArray(new ConnectionStream[0]);
            this.streams.clear();
         } else {
            streamsToClose = null;
         }
      }

      if (streamsToClose != null) {
         int length = streamsToClose.length;

         for(int index = 0; index < length; ++index) {
            ConnectionStream stream = streamsToClose[index];

            try {
               if (false) {
                  throw (IOException)null;
               }

               stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
         }
      }

      try {
         if (false) {
            throw (IOException)null;
         }

         this.writer.close();
      } catch (IOException ignored) {
      }

      try {
         this.socket.close();
      } catch (IOException ignored) {
      }

      this.writerQueue.shutdown();
      this.pushQueue.shutdown();
      this.settingsQueue.shutdown();
   }

   public final void shutdown(int statusCode) throws IOException {
      // Locks the writer before the connection, so the flag check and the goAway write happen
      // together; a second call returns without writing.
      synchronized(this.writer) {
         int lastGood;
         synchronized(this) {
            if (this.isShutdown) {
               return;
            }

            this.isShutdown = true;
            lastGood = this.lastGoodStreamId;
         }

         this.writer.goAway(Util.EMPTY_BYTES, lastGood, statusCode);
      }
   }

   public final void writeSynResetLater(int streamId, int errorCode) {
      // Queues the reset on the writer queue with no delay, under a task name built from the
      // connection name and stream id.
      String name = this.connectionName;
      StringBuilder builder = new StringBuilder();
      builder.append(name);
      builder.append("[");
      builder.append(streamId);
      builder.append("] writeSynReset");
      this.writerQueue.schedule(new StreamWriteTask(builder.toString(), this, streamId, errorCode, 1), 0L);
   }

   @Override
   public final void close() {
      this.close(1, 9, null);
   }

   public final void flush() {
      this.writer.flush();
   }

   public final synchronized void updateConnectionFlowControl(long read) {
      long total = this.readBytesTotal + read;
      this.readBytesTotal = total;
      // With an initial window of 65536, reaching 40000 unacknowledged passes the 32768 threshold,
      // queues an update for 40000 and raises readBytesAcknowledged by that amount.
      long unacknowledged = total - this.readBytesAcknowledged;
      // acknowledge once half of the local window has been consumed
      if (unacknowledged >= (long)(this.localSettings.initialWindowSize() / 2)) {
         this.writeWindowUpdateLater(0, unacknowledged);
         this.readBytesAcknowledged += unacknowledged;
      }

   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
