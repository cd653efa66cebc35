/*
 * Supplies view-model creation extras, returning n9.l0 unless an implementer overrides it.
 */
package app.core;

import app.core.n9;
import app.core.q9;

public interface CreationExtrasProvider {
    default q9 getDefaultViewModelCreationExtras() {
        return n9.l0;
    }
}
