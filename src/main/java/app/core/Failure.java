/*
 * Wraps a Throwable as a serializable failure value. Two Failures are equal when their causes are
 * equal, and the hash code and string form come from the cause.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable cause) {
        super();
        this.cause = cause;
    }

    @Override public boolean equals(Object other) {
        return other instanceof Failure && Intrinsics.areEqual(this.cause, ((Failure)other).cause);
    }

    @Override public int hashCode() {
        return this.cause.hashCode();
    }

    @Override public String toString() {
        return "Failure(" + this.cause + ')';
    }
}
