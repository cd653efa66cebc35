/*
 * Housekeeping for a journal-backed disk cache, run as a suspendable task body under the cache's
 * own monitor. create and apply2 build a fresh instance bound to the same cache and call
 * invokeSuspend directly. invokeSuspend does nothing once the cache is uninitialized or closed;
 * otherwise it trims, then rewrites the journal if needed. Failures are recorded in flags on the
 * cache rather than thrown.
 */
package app.core;

import java.io.IOException;

// Trims the cache and rewrites the journal once enough operations have accumulated.
public final class BufferFlushTask extends SuspendLambda implements BinaryOperator {
    public final JournalDiskCache cache;

    public BufferFlushTask(JournalDiskCache cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new BufferFlushTask(this.cache, continuation);
    }

    @Override
    public final Object apply2(Object object, Object object2) {
        return ((BufferFlushTask) create((InsetsProvider) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ViewFinder.throwOnFailure(object);
        JournalDiskCache cache = this.cache;
        synchronized (cache) {
            if (!cache.initialized || cache.closed) {
                return UnitValue.INSTANCE;
            }
            boolean rewriteRequired = false;
            try {
                cache.trimToSize();
            } catch (IOException unused) {
                // A failed trim is only flagged, so the rewrite check below still runs.
                cache.mostRecentTrimFailed = true;
            }
            try {
                // The threshold is inclusive: 2000 counted operations triggers a rewrite, 1999
                // does not.
                if (cache.operationCount >= 2000) {
                    rewriteRequired = true;
                }
                if (rewriteRequired) {
                    cache.writeJournal();
                }
            } catch (IOException unused2) {
                cache.mostRecentRebuildFailed = true;
                // After a failed rewrite, the writer is replaced by one over a discarding sink, so
                // later writes through journalWriter are dropped instead of reaching the failed
                // file.
                cache.journalWriter = new BufferedOutput(new DiscardingSink());
            }
        }
        return UnitValue.INSTANCE;
    }
}
