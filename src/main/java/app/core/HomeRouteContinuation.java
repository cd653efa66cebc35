package app.core;

import app.core.g8;
import app.core.is;
import app.core.w61;

public final class HomeRouteContinuation extends w61 implements is {

    public HomeRouteContinuation(g8 continuation) {
        super(continuation);
    }

    @Override // app.core.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        ViewFinder.checkResult(obj);
        return IptvApi.checkDomainRegistration("home");
    }

    @Override // o.is
    public final Object O0(Object obj, Object obj2) {
        return ((HomeRouteContinuation) l1((InsetsProvider) obj, (g8) obj2)).invokeSuspend(MediaUtils.UNIT);
    }

    @Override // o.w61
    public final g8 l1(Object obj, g8 continuation) {
        return new HomeRouteContinuation(continuation);
    }
}
