/*
 * Serves playback parameters and a position, reading from an optional delegate clock and otherwise
 * from a standalone local clock.
 */
package app.core;

import app.core.g90;
import app.core.gn0;

public final class TimestampSource implements g90 {
    public final ClockSource clock;
    public final StandaloneClock localClock;
    public g90 delegate;
    public PlaybackTarget bridge;
    public boolean usingLocal = true;
    public boolean useLocal;

    public TimestampSource(ClockSource clock, Defaults2 defaults2) {
        this.clock = clock;
        this.localClock = new StandaloneClock(defaults2);
    }

    @Override
    public final gn0 I1() {
        g90 clk = delegate;
        // Without a delegate, the local clock's parameters are returned.
        return clk != null ? clk.I1() : localClock.playbackParameters;
    }

    @Override
    public final void O1(gn0 params) {
        gn0 current = params;
        g90 clk = delegate;
        if (clk != null) {
            clk.O1(params);
            // Reads the parameters back from the delegate so the local clock copies what the
            // delegate actually took, which may differ from the request.
            current = clk.I1();
        }
        localClock.O1(current);
    }

    @Override
    public final long O3() {
        // usingLocal starts true, so positions come from the local clock until it is set false.
        if (usingLocal) {
            return localClock.O3();
        }
        return delegate.O3();
    }
}
