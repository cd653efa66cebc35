package app.core;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable cause;

    public Failure(Throwable cause) {
        super();
        this.cause = cause;
    }

    @Override public boolean equals(Object other) {
        return other instanceof Failure && ViewFinder.valuesEqual(this.cause, ((Failure)other).cause);
    }

    @Override public int hashCode() {
        return this.cause.hashCode();
    }

    @Override public String toString() {
        return "Failure(" + this.cause + ')';
    }
}
