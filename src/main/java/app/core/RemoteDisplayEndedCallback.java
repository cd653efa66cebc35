/*
 * Cast remote display callback. When zzb fires, it logs onRemoteDisplayEnded and passes the stored
 * ApiOwner to ApiOwner.handleRemoteDisplayEnded, ignoring the int argument.
 */
package app.core;

public final class RemoteDisplayEndedCallback extends CastRemoteDisplayCallbacksStub {
    public final ApiOwner controller;

    public RemoteDisplayEndedCallback(ApiOwner controller) {
        this.controller = controller;
    }

    @Override
    public final void zzb(int i) {
        ApiOwner.LOGGER.d("onRemoteDisplayEnded");
        ApiOwner.handleRemoteDisplayEnded(this.controller);
    }
}
