package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher for network and disk work, under the names the callers use.
 */
public final class AppDispatchers {

    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    public static final CoroutineDispatcher BACKGROUND = IO;

    public static final CoroutineDispatcher background = IO;
}
