/*
 * Wraps an IOException as an unchecked exception; cause stays fixed while the public lastException
 * starts as the same object and can later be reassigned.
 */
package app.core;

import java.io.IOException;

public final class ConnectionException extends RuntimeException {
   public IOException lastException;
   public final IOException cause;

   public ConnectionException(IOException firstException) {
      super(firstException);
      this.cause = firstException;
      this.lastException = firstException;
   }
}
