package app.core;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** Coroutine exception handler that passes uncaught failures to IptvApi. */
public final class LoggingExceptionHandler extends CoroutineElement implements CoroutineExceptionHandler {

    @Override
    public final void l7(Throwable e) {
        IptvApi.handleUncaughtException(e);
    }

    /**
     * The key identifies this element within a coroutine context.
     */
    public LoggingExceptionHandler(ContextKey key) {
        super(key);
    }
}
