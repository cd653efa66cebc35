/*
 * A two-argument coroutine body that looks up its captured name through IptvApi.secondInstance. O0
 * uses l1 to build a copy bound to the given continuation, then runs it with MediaUtils.UNIT.
 */
package app.core;

import app.core.g8;
import app.core.is;
import app.core.w61;

// Coroutine continuation that looks up {@code name} through IptvApi.secondInstance
public final class ResourceLookupContinuation extends w61 implements is {
    public final String name;

    public ResourceLookupContinuation(String name, g8 continuation) {
        super(continuation);
        this.name = name;
    }

    @Override
    public final g8 l1(Object obj, g8 continuation) {
        return new ResourceLookupContinuation(this.name, continuation);
    }

    @Override
    public final Object O0(Object obj, Object obj2) {
        // The first argument must be an InsetsProvider, or the cast fails. l1 itself ignores that
        // argument and only carries the name over.
        return ((ResourceLookupContinuation) l1((InsetsProvider) obj, (g8) obj2)).invokeSuspend(MediaUtils.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.checkResult(obj);
        try {
            return IptvApi.secondInstance.lookup(this.name);
        } catch (Exception e) {
            return null;
        }
    }
}
