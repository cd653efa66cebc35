/*
 * Adds nothing to WrapperBase beyond passing the context holder up.
 */
package app.core;

public final class BaseWrapper extends WrapperBase {
    public BaseWrapper(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
