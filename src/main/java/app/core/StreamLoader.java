/*
 * Contract for loading a stream: set a request, open a response, report length and state, cancel,
 * reset, close.
 */
package app.core;

import java.io.IOException;

public interface StreamLoader {
    Source createTask(Params params);

    long getContentLength(Params params);

    State getState();

    void reset();

    void setRequest(Request request) throws IOException;

    void cancel();

    void close();

    Response openResponse(boolean z) throws IOException;
}
