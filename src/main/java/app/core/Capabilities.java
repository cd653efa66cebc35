/*
 * Base capability flags that report disabled and handle no keys unless a subclass overrides them.
 */
package app.core;

public abstract class Capabilities {
    public boolean isEnabled() {
        return false;
    }

    public boolean handlesKeys(int[] keyCodes) {
        return false;
    }
}
