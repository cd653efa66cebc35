/*
 * Coroutine context element, keyed by IptvApi.fourthInstance, that serves as a coroutine exception
 * handler; it keeps the ImageRequestManager it was built with, and l7 reads only that manager.
 */
package app.core;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends CoroutineElement implements CoroutineExceptionHandler {
    public final ImageRequestManager requestManager;

    public CoroutineErrorHandler(ImageRequestManager imageRequestManager) {
        super(IptvApi.fourthInstance);
        this.requestManager = imageRequestManager;
    }

    @Override
    public final void l7(Throwable th) {
        this.requestManager.getClass();
    }
}
