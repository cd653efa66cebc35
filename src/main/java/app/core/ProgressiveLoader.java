/*
 * Loads a progressive media stream through an extractor, reopening the source at a saved byte
 * offset whenever the extractor asks for a seek. Each pass opens a DataSpec at positionHolder's
 * offset and swaps in an IcyDataSource when the response gives a metadata interval. It then
 * initializes and reads the extractor and records where reading stopped. cancelLoad can be seen
 * from another thread through the volatile flag, and reading waits on blockCondition between
 * reads.
 */
package app.core;

import android.net.Uri;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

public final class ProgressiveLoader implements Loadable {

  public final Uri uri;
  public final StatsDataSource dataSource;
  public final ProgressiveExtractor extractor;
  public final LoadableMedia listener;
  public final ConditionVariable blockCondition;
  public final PositionHolder positionHolder;

  public volatile boolean loadCanceled;

  public boolean pendingSeek;
  public long seekTimeUs;
  public boolean icyMetadataSeen;
  public DataSpec dataSpec;
  public SampleQueue trackOutput;
  public final LoadableMedia owner;

  public ProgressiveLoader(LoadableMedia owner, Uri uri, DataSource dataSource,
      ProgressiveExtractor extractor, LoadableMedia extractorOutput,
      ConditionVariable loadCondition) {
    this.owner = owner;
    this.uri = uri;
    this.dataSource = new StatsDataSource(dataSource);
    this.extractor = extractor;
    listener = extractorOutput;
    blockCondition = loadCondition;
    positionHolder = new PositionHolder();
    // Set so that the first pass seeks the extractor to seekTimeUs.
    pendingSeek = true;
    LoaderStats.idSource.getAndIncrement();
    dataSpec = createDataSpec(0);
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public void load() throws IOException {
    // 0: keep reading, 1: the extractor asked for a seek
    int result = 0;

    while (result == 0 && !loadCanceled) {
      try {
        long position = positionHolder.position;
        dataSpec = createDataSpec(position);
        long length = dataSource.open(dataSpec);
        // A cancel is checked right after the open returns, before any extraction.
        if (loadCanceled) {
          break;
        }
        if (length != -1L) {
          // Turns the reported length into an absolute end offset; for example, opening at 1000
          // with 500 bytes gives 1500.
          length += position;
          owner.handler.post(new LoaderTask(owner, 0));
        }
        owner.icyHeaders = IcyHeaders.parse(dataSource.upstream.getResponseHeaders());
        DataSource dataSource = this.dataSource;
        IcyHeaders icyHeaders = owner.icyHeaders;
        // Only a present metadata interval adds the wrapper and an extra ICY track output, while
        // any ICY headers at all disable seeking below.
        if (icyHeaders != null && icyHeaders.metadataInterval != -1) {
          dataSource =
              new IcyDataSource(this.dataSource, icyHeaders.metadataInterval, this);
          trackOutput = owner.prepareTrackOutput(new CacheKey(0, true));
          trackOutput.format(LoadableMedia.ICY_FORMAT);
        }
        extractor.init(
            dataSource,
            uri,
            this.dataSource.upstream.getResponseHeaders(),
            position,
            length,
            listener);
        if (owner.icyHeaders != null) {
          extractor.disableSeeking();
        }
        if (pendingSeek) {
          extractor.seek(position, seekTimeUs);
          pendingSeek = false;
        }
        while (result == 0 && !loadCanceled) {
          try {
            // Waits until blockCondition is open; an interrupt becomes an InterruptedIOException
            // to fit load's IOException signature.
            blockCondition.block();
          } catch (InterruptedException e) {
            throw new InterruptedIOException();
          }
          result = extractor.read(positionHolder);
          long currentInputPosition = extractor.getCurrentInputPosition();
          // Each time input moves more than checkIntervalBytes past the last checkpoint, the
          // checkpoint advances. The condition is then closed so the next block waits, and the
          // owner's handler gets continueLoadingRunnable.
          if (currentInputPosition > owner.checkIntervalBytes + position) {
            position = currentInputPosition;
            blockCondition.close();
            owner.handler.post(owner.continueLoadingRunnable);
          }
        }

      } finally {
        // A seek request resets result so the outer loop reopens at the offset the extractor wrote
        // into positionHolder. Any other outcome, including an exception, saves the extractor's
        // position, if known, for the next pass.
        if (result == 1) {
          result = 0;
        } else if (extractor.getCurrentInputPosition() != -1L) {
          positionHolder.position = (extractor.getCurrentInputPosition());
        }
        // This is the StatsDataSource field, closed on every pass so each open ends before the
        // next one.
        MathUtils.closeQuietly(dataSource);
      }
    }
  }

  public final DataSpec createDataSpec(long position) {
    Map map = Collections.EMPTY_MAP;
    String key = owner.customCacheKey;
    Map headers = LoadableMedia.ICY_REQUEST_HEADERS;
    Uri uri = this.uri;
    Assertions.checkNotNull(uri, "The uri must be set.");
    // The spec asks for data from position with an unbounded length of -1, sends
    // ICY_REQUEST_HEADERS and carries the owner's custom cache key.
    return new DataSpec(uri, 1, null, headers, position, -1L, key, 6);
  }

}
