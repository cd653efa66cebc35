/*
 * Reacts to lifecycle events by kind: kind 0 disposes its target on destroy, any other kind keeps
 * the target's I1 flag true from start until stop.
 */
package app.core;

import app.core.sx0;

public final class LifecycleAdapter implements OnStateChangedListener {
    public final int eventKind;
    public final Object target;

    public LifecycleAdapter(int eventKind, Object target) {
        this.eventKind = eventKind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleHolder lifecycleHolder, LifecycleEvent event) {
        switch (eventKind) {
            case 0: {
                Disposer pd = (Disposer) target;
                // Other events are ignored, so dispose runs at most once per destroy event.
                if (event == LifecycleEvent.ON_DESTROY) {
                    pd.dispose();
                }
                return;
            }
            default:
                sx0 registry = (sx0) target;
                if (event == LifecycleEvent.ON_START) {
                    // I1 is only changed on start and stop, so it keeps its value through other
                    // events.
                    registry.I1 = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    registry.I1 = false;
                }
                return;
        }
    }
}
