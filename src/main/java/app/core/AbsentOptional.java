/*
 * Represents the empty optional as one shared instance: orElse hands back the supplied fallback
 * after rejecting null, equality is identity, and the hash code and text are fixed.
 */
package app.core;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public final class AbsentOptional extends OptionalBase {
    public static final AbsentOptional INSTANCE = new AbsentOptional();

    @Override
    public final Object orElse(CastMediaOptions castMediaOptions) {
        Preconditions2.checkNotNull(castMediaOptions, "use Optional.orNull() instead of Optional.or(null)");
        return castMediaOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 2040732332;
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
