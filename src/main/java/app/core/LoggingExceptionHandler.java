/*
 * Sends exceptions that escape coroutines on to IptvApi.handleUncaughtException. The handler is
 * found through the context key given to its constructor.
 */
package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Coroutine exception handler that passes uncaught failures to IptvApi. */
public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        IptvApi.handleUncaughtException(e);
    }

    /**
     * CoroutineHandlers passes CoroutineExceptionHandler.Key, which is where coroutines look for
     * an exception handler.
     */
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
