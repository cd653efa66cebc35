/*
 * Supplies an API options object with no state, shared through INSTANCE. equals treats any two
 * instances as equal and hashCode returns the same value for all of them, so every instance is
 * interchangeable wherever options are compared or hashed.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class EmptyApiOptions implements Api.ApiOptions.Optional {
    public static final EmptyApiOptions INSTANCE = new EmptyApiOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyApiOptions)) {
            return false;
        }
        ((EmptyApiOptions) obj).getClass();

        return Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Objects.hashCode(bool, bool, null, bool, bool, null, null, null, null);
    }
}
