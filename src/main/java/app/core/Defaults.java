/*
 * Holds one shared DelegatingAdapter instance, built with the argument 18.
 */
package app.core;

public interface Defaults
{
    public static final DelegatingAdapter DEFAULT_CONFIG = new DelegatingAdapter(18);
}
