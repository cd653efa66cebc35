/*
 * Runs a KeySession's DRM provisioning requests (what 0) and key requests (what 1) on the
 * handler's looper. Each outcome, the response or the error, is posted to the owner's
 * responseHandler under the same what code, paired with the original request. A request that fails
 * with DrmCallbackException and has allowRetry set is re-posted with a growing delay, at most
 * three times per task, unless its cause marks it as not retryable. The released flag, read under
 * the handler's own lock, stops both retries and result delivery.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class RequestHandler extends Handler {
    public boolean released;
    public final KeySession owner;

    public RequestHandler(KeySession owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        KeyRequestTask task = (KeyRequestTask) message.obj;
        Object result;
        try {
            int what = message.what;
            if (what != 0) {
                if (what != 1) {
                    // Any other what lands in the generic catch below and is delivered as the
                    // result without retry.
                    throw new RuntimeException();
                }
                KeySession owner = this.owner;
                result = owner.drmCallback.executeKeyRequest(owner.schemeUuid, (DrmKeyRequest) task.request);
            } else {
                result = this.owner.drmCallback.executeProvisionRequest((DrmProvisionRequest) task.request);
            }
        } catch (DrmCallbackException error) {
            KeyRequestTask failedTask = (KeyRequestTask) message.obj;
            if (failedTask.allowRetry) {
                // errorCount lives on the task object, which the re-posted copy shares, so it
                // accumulates across attempts; the fourth failure is delivered instead of retried.
                int errorCount = failedTask.errorCount + 1;
                failedTask.errorCount = errorCount;
                this.owner.errorPolicy.getClass();
                if (errorCount <= 3) {
                    Object stats = LoadEvent.idSource;
                    SystemClock.elapsedRealtime();
                    SystemClock.elapsedRealtime();
                    Throwable cause;
                    // IO causes are kept as is; any other cause, null included, is wrapped in
                    // UnexpectedKeyRequestException.
                    if (error.getCause() instanceof IOException) {
                        cause = (IOException) error.getCause();
                    } else {
                        Throwable rawCause = error.getCause();
                        cause = new UnexpectedKeyRequestException(rawCause);
                    }
                    LayoutDelegate policy = this.owner.errorPolicy;
                    int attempt = failedTask.errorCount;
                    policy.getClass();
                    long retryDelayMs;
                    // Non-retryable causes yield no delay; otherwise back off linearly up to 5 s.
                    computeDelay:
                    {
                        if (!(cause instanceof MediaParseException) && !(cause instanceof FileNotFoundException) && !(cause instanceof CleartextBlockedException) && !(cause instanceof UnexpectedLoadException)) {
                            int errorCode = DataSourceError.POSITION_OUT_OF_RANGE;
                            // Walks the cause chain: a DataSourceError with reason 2008 anywhere
                            // in it means no retry, and reaching the end of the chain means retry.
                            while (true) {
                                if (cause == null) {
                                    // Attempt 1 waits 0 ms, attempt 2 waits 1000 ms, attempt 3
                                    // waits 2000 ms.
                                    retryDelayMs = Math.min((attempt - 1) * 1000, 5000);
                                    break computeDelay;
                                }
                                if (cause instanceof DataSourceError && ((DataSourceError) cause).reason == 2008) {
                                    break;
                                }
                                cause = cause.getCause();
                            }
                        }
                        retryDelayMs = -9223372036854775807L;
                    }
                    if (retryDelayMs != -9223372036854775807L) {
                        synchronized (this) {
                            if (!released) {
                                // A copy is posted because the handled message is recycled once
                                // handleMessage returns; the copy keeps the same task object.
                                sendMessageDelayed(Message.obtain(message), retryDelayMs);
                                return;
                            }
                        }
                    }
                }
            }
            result = error;
        } catch (Exception e) {
            result = e;
            CommonUtils.warn("Key/provisioning request produced an unexpected exception. Not retrying.", e);
        }
        LayoutDelegate policy = this.owner.errorPolicy;
        long startTime = task.startTimeMs;
        policy.getClass();
        synchronized (this) {
            if (!released) {
                this.owner.responseHandler.obtainMessage(message.what, Pair.create(task.request, result)).sendToTarget();
            }
        }
    }
}
