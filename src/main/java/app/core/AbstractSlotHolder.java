/*
 * Abstract subclass of SlotBase that declares no members of its own.
 */
package app.core;

public abstract class AbstractSlotHolder extends SlotBase {
}
