/*
 * Abstract Source that forwards close and timeout to a wrapped Source, leaving the rest of Source
 * to subclasses.
 */
package app.core;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
    public final Source delegate;

    public ForwardingSource(Source source) {
        this.delegate = source;
    }

    @Override
    public void close() throws IOException {
        // close is not final, so a subclass may add its own cleanup here, while timeout and
        // toString cannot be overridden.
        this.delegate.close();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        // A subclass named Foo wrapping a source X prints as Foo(X).
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
