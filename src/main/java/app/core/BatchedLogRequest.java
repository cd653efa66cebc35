/*
 * Wraps a list of log requests in a single value whose equality, hash and text all come from that
 * list.
 */
package app.core;

import java.util.ArrayList;

/**
 * BatchedLogRequest wraps multiple log requests into one.
 */
public final class BatchedLogRequest extends BatchedRequestBase {
  /**
   * Equality follows ArrayList equality, so the same requests in a different order make the
   * batches unequal.
   */
  public final ArrayList logRequests;

  public BatchedLogRequest(ArrayList logRequests) {
    this.logRequests = logRequests;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof BatchedRequestBase) {
      return logRequests.equals(((BatchedLogRequest) ((BatchedRequestBase) obj)).logRequests);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is the list's hash XORed with 1000003.
    return logRequests.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    return "BatchedLogRequest{logRequests=" + logRequests + "}";
  }
}
