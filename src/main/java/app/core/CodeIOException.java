/*
 * IOException that wraps a cause and carries an integer code.
 */
package app.core;

import java.io.IOException;

public final class CodeIOException extends IOException {
    public final int code;

    public CodeIOException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}
