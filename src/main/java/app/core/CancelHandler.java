/*
 * Runs a cancellation callback in one of two modes, chosen by kind: 0 calls refresh on a
 * Refreshable, and any other value passes the cause to a Mapper2. invoke casts its argument to
 * Throwable, forwards it to onCancellation and returns MediaUtils.UNIT. toString labels the mode
 * in use.
 */
package app.core;

public final class CancelHandler extends CancelHandlerBase {
    /**
     * Must be a Refreshable when kind is 0 and a Mapper2 otherwise, or the casts throw
     * ClassCastException.
     */
    public final Object handle;
    public final int kind;

    public CancelHandler(int i, Object obj) {
        this.kind = i;
        this.handle = obj;
    }

    @Override
    public final void onCancellation(Throwable th) {
        switch (this.kind) {
            case 0:
                ((Refreshable) this.handle).refresh();
                return;
            default:
                ((Mapper2) this.handle).invoke(th);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                onCancellation((Throwable) obj);
                break;
            default:
                onCancellation((Throwable) obj);
                break;
        }
        return MediaUtils.UNIT;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "DisposeOnCancel[" + ((Refreshable) this.handle) + ']';
            default:
                return "InvokeOnCancel[" + ((Mapper2) this.handle).getClass().getSimpleName() + '@' + MathUtils.hexHash(this) + ']';
        }
    }
}
