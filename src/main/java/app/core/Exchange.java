/*
 * Binds one call, its route finder and a stream codec, and records I/O failures against the shared
 * connection state. readResponseHeaders asks the codec for a response builder, links it back to
 * this exchange, and sends any IOException through trackFailure before rethrowing it. trackFailure
 * sets hasFailure, informs the finder, then updates counters on the codec's state while holding
 * that state's lock.
 */
package app.core;

import java.io.IOException;

public final class Exchange {
    public boolean hasFailure;
    public final ActionDelegate call;
    public final RouteFinder finder;
    public final StreamLoader codec;
    public final State connection;

    public Exchange(ActionDelegate actionDelegate, RouteFinder routeFinder, StreamLoader streamLoader) {
        this.call = actionDelegate;
        this.finder = routeFinder;
        this.codec = streamLoader;
        this.connection = streamLoader.getState();
    }

    public final ResponseBuilder readResponseHeaders(boolean z) throws IOException {
        try {
            ResponseBuilder responseBuilder = this.codec.openResponse(z);
            if (responseBuilder != null) {
                // The codec may return null, and only a real builder is linked back to this
                // exchange.
                responseBuilder.exchange = this;
            }
            return responseBuilder;
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    public final void trackFailure(IOException iOException) {
        this.hasFailure = true;
        this.finder.trackFailure(iOException);
        State state = this.codec.getState();
        ActionDelegate actionDelegate = this.call;
        // The refusal and failure counters belong to the connection state, so they are only
        // changed while holding its monitor.
        synchronized (state) {
            if (iOException instanceof StreamResetException) {
                int i = ((StreamResetException) iOException).errorCode;
                // Reset code 8 tolerates the first refusal; from the second on, the connection
                // takes no new exchanges and a route failure is counted.
                if (i == 8) {
                    state.refusedStreamCount++;
                    if (state.refusedStreamCount > 1) {
                        state.noNewExchanges = true;
                        state.routeFailureCount++;
                    }
                } else if (i != 9 || !actionDelegate.forWebSocket) {
                    state.noNewExchanges = true;
                    state.routeFailureCount++;
                }
            } else if ((state.http2Connection != null ? 1 : 0) == 0 || (iOException instanceof ConnectionShutdownException)) {
                state.noNewExchanges = true;
                if (state.successCount == 0) {
                    State.connectFailed(actionDelegate.client, state.route, iOException);
                    state.routeFailureCount++;
                }
            }
        }
    }
}
