package app.core;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Holds the shared coroutine exception handler.
 */
public abstract class CoroutineHandlers {

    /**
     * Created once when the class loads and shared by every coroutine that installs it.
     */
    public static final LoggingExceptionHandler handler = new LoggingExceptionHandler(CoroutineExceptionHandler.Key);

}
