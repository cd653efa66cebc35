/*
 * Abstract MathUtils subtype that declares no members of its own, so all of its behavior is
 * inherited.
 */
package app.core;

public abstract class AbstractTaskHandler extends MathUtils {}
