/*
 * An animation listener whose completion callback calls complete on the ActionDelegate it holds.
 */
package app.core;

public final class CompletionCallback extends AnimationAdapter {

    public final ActionDelegate delegate;

    public CompletionCallback(ActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onComplete() {
        delegate.complete();
    }
}
