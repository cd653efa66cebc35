/*
 * Measures download throughput as a Kotlin suspend lambda. It derives a base address from the
 * result's url or fallbackUrl, fetches up to four test files in order, and passes each chunk read
 * to a ReadProgressCallback that shares the totalBytes counter, the start time and the result. A
 * 15 second budget, checked before each file and each chunk, ends the run, and a file that fails
 * is skipped. invoke builds a fresh task and runs its body at once on the calling thread.
 */
package app.core;

import com.quarobex.latinchanneltviptvboxOne.SpeedTestActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadSpeedTask extends SuspendLambda implements Function2<Object, Object, Object> {

  public final SpeedTestResult speedTest;

  public final SpeedTestActivity activity;

  public DownloadSpeedTask(
      SpeedTestResult speedTestResult,
      SpeedTestActivity activity,
      Continuation continuation) {
    super(2, continuation);
    this.speedTest = speedTestResult;
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ViewFinder.throwOnFailure(obj);
    SpeedTestResult speedTestResult = speedTest;
    ProgressCallback listener =
        new ProgressCallback(activity, 0);

    // Both rates are cleared and the listener is given 0 before any data is read, so a new run
    // starts from zero.
    speedTestResult.currentMbps = 0.0d;
    speedTestResult.downloadMbps = 0.0d;

    Ref.LongRef totalBytes = new Ref.LongRef();
    long timeMillis = System.currentTimeMillis();
    listener.invoke(0.0d);
    byte[] speedtestBuffer = new byte[10 * 1024]; // 10KB per chunk
    String speedTestUrl = speedTestResult.url;
    if (!StringUtils.isBlankOrNull(speedTestUrl)) {
      // A non-blank url keeps only what comes before its last slash, so a value ending in
      // /upload.php becomes its directory; a url with no slash is kept whole.
      int slashIndex = StringsKt.lastIndexOf(speedTestUrl, "/", StringsKt.getLastIndex(speedTestUrl), false);
      if (slashIndex != -1) {
        speedTestUrl = speedTestUrl.substring(0, slashIndex);
      }
    } else {
      speedTestUrl = speedTestResult.fallbackUrl;
    }

    // Surrounding whitespace and all trailing slashes are removed before the file paths are joined
    // on.
    String baseUrl =
        StringsKt.trimEnd(StringsKt.trim(speedTestUrl).toString(), new char[]{'/'});
    String[] downloadUrls = new String[4];
    downloadUrls[0] = JsonUtils.join(baseUrl, "/random4000x4000.jpg");
    downloadUrls[1] = JsonUtils.join(baseUrl, "/random3000x3000.jpg");
    downloadUrls[2] = JsonUtils.join(baseUrl, "/download?size=25000000");
    downloadUrls[3] = JsonUtils.join(baseUrl, "/random2000x2000.jpg");
    Iterator iterator = CollectionsKt.listOf(downloadUrls).iterator();

    int indexAtomic = 0;
    while (iterator.hasNext()) {
      int index = indexAtomic + 1;
      String candidateUrl = (String) iterator.next();
      // The whole test stops after 15 seconds
      if ((System.currentTimeMillis() - timeMillis) / 1000.0d >= 15) {
        break;
      }
      // Adds x=<millis>.<index> to the address, joined with & when the address already has a query
      // and with ? otherwise, so each request address is new.
      StringBuilder sb = new StringBuilder();

      String separator;
      if (StringsKt.contains(candidateUrl, "?", false)) {
        separator = "&";
      } else {
        separator = "?";
      }

      sb.append(candidateUrl);
      sb.append(separator);
      sb.append("x=");
      sb.append(System.currentTimeMillis());
      sb.append(".");
      sb.append(indexAtomic);

      String requestUrl = sb.toString();
      ReadProgressCallback readCallback =
          new ReadProgressCallback(totalBytes, timeMillis, speedTestResult, listener);

      boolean timedOut = false;
      Object outcome;
      HttpURLConnection connection = null;
      try {
        connection = SpeedTestResult.openConnection(requestUrl);
        // A null connection skips this file but still advances the index.
        if (connection == null) {
          indexAtomic = index;
          continue;
        }
        URL url = connection.getURL();
        if (url != null) {
          url.toString();
        }

        connection.getResponseCode();
        InputStream inputStream = connection.getInputStream();
        long length = 0L;
        try {
          while (true) {
            if ((System.currentTimeMillis() - timeMillis) / 1000.0d
                >= 15) {
              timedOut = true;
              break;
            }

            // Up to 10 KB is read per call; a result of zero or less ends this file.
            int read = inputStream.read(speedtestBuffer);
            if (read <= 0) {
              break;
            }

            length += read;
            // length counts this file only; the running total lives with readCallback, which was
            // given totalBytes.
            readCallback.invoke(read);
          }
        } catch (Throwable error) {
          try {
            throw error;
          } catch (Throwable rethrown) {
            // Closes the stream with the error attached, then rethrows. The outer catch turns the
            // error into a Result.Failure, so one failing URL does not stop the test.
            CloseableKt.closeFinally(inputStream, error);
            throw rethrown;
          }
        }

        CloseableKt.closeFinally(inputStream, null);
        connection.disconnect();
        outcome = length;
      } catch (Throwable error) {
        if (connection != null) {
          connection.disconnect();
        }
        outcome = new Result.Failure(error);
      }
      Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
      if (failure != null) {
        failure.getMessage();
      }
      // A timeout inside the read loop also ends the outer loop, so the remaining files are not
      // tried.
      if (timedOut) {
        break;
      }
      indexAtomic = index;
    }

    // Elapsed seconds are capped at 15 and floored at 0.001, so the division below never divides
    // by zero.
    double currentTimeMillis =
        Math.min(15, (System.currentTimeMillis() - timeMillis) / 1000.0d);

    if (currentTimeMillis < 0.001d) {
      currentTimeMillis = 0.001d;
    }

    // Bytes are converted to megabits, divided by seconds and rounded to two decimals: 30,000,000
    // bytes in 12 s gives 240 / 12 = 20.0 Mbps.
    speedTestResult.downloadMbps = Math.rint(
        (totalBytes.element * 8.0d / 1E6d) / currentTimeMillis
            * 100.0d)
        / 100.0d;
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Continuation continuation = (Continuation) p2;
    // Builds a new task that carries the same result and activity, runs its body synchronously and
    // returns Unit.
    DownloadSpeedTask task = (DownloadSpeedTask) create((CoroutineScope) p1, continuation);
    Object obj = Unit.INSTANCE;
    task.invokeSuspend(obj);
    return obj;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DownloadSpeedTask(speedTest, activity, continuation);
  }
}
