/*
 * Base for a track renderer that keeps the state its subclasses share: the sample stream, its
 * formats, a time offset and the furthest buffer time read. enable stores these and then calls
 * onStreamChanged. readSource pulls from the stream, shifting buffer times and format offsets by
 * offsetUs. A readingPositionUs of Long.MIN_VALUE marks the stream as read to its end.
 * createRendererException wraps a failure with the supportsFormat result.
 */
package app.core;

public abstract class BaseRenderer implements bv0 {
    public boolean isSourceReading;
    public xe configuration;
    public ho0 clock;
    public cv0 rendererConfiguration;
    public long offsetUs;
    public long readingPositionUs;
    public xp[] streamFormats;
    public int state;
    public m91 streamTimeline;
    public boolean streamIsFinal;

    public final int trackType;
    public int index;
    public final yp formatHolder = new yp();
    public long streamStartUs;
    public final Object lock = new Object();
    public kx0 sampleStream;
    public r3 sessionId;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        // Starts at Long.MIN_VALUE, so hasReadStreamToEnd is true until enable sets a real
        // position.
        this.readingPositionUs = Long.MIN_VALUE;
        this.streamTimeline = m91.EMPTY;
    }

    public static int combineFlags(int first, int second, int third, int fourth) {
        // Bit 128 is set whatever the inputs; e.g. 1, 2, 4 and 8 give 143.
        return first | second | third | 128 | fourth;
    }

    public final km createRendererException(Exception cause, xp format, boolean recoverable, int errorCode) {
        int formatSupport;
        // A null format, or a call arriving while supportsFormat is already being queried, skips
        // the query and uses 4.
        if (format == null || this.isSourceReading) {
            formatSupport = 4;
        } else {
            // Guards against re-entrant calls while the format support is queried
            this.isSourceReading = true;
            try {
                // Keeps only the low three bits, e.g. 13 & 7 gives 5; the flag is cleared on every
                // exit, a km falls back to 4 and other throwables propagate.
                formatSupport = supportsFormat(format) & 7;
                this.isSourceReading = false;
            } catch (km unused) {
                this.isSourceReading = false;
                formatSupport = 4;
            } catch (Throwable th) {
                this.isSourceReading = false;
                throw th;
            }
        }
        return new km(1, cause, errorCode, getName(), this.index, format, format == null ? 4 : formatSupport, recoverable);
    }

    @Override
    public g90 I2() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public void onDisabled() {
    }

    @Override
    public void O2(int messageType, Object message) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public final int readSource(yp formatHolder, fb buffer, int flags) {
        kx0 sampleStream = this.sampleStream;
        sampleStream.getClass();
        int readData = sampleStream.readData(formatHolder, buffer, flags);
        // On -4 the buffer is inspected, on -5 the format in formatHolder; any other result is
        // returned unchanged.
        if (readData == -4) {
            if (buffer.isEndOfStream()) {
                this.readingPositionUs = Long.MIN_VALUE;
                // The position is marked as read to the end, but -3 replaces -4 unless
                // streamIsFinal is set.
                if (this.streamIsFinal) {
                    return -4;
                }
                return -3;
            }
            // Shifts by offsetUs and keeps the furthest time; offsetUs 1000 and timeUs 500 give
            // 1500, and a later 1200 leaves 1500.
            long timeUs = buffer.timeUs + this.offsetUs;
            buffer.timeUs = timeUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
        } else if (readData == -5) {
            xp format = formatHolder.l0;
            format.getClass();
            long formatOffsetUs = format.l6;
            // Long.MAX_VALUE leaves the format as is; otherwise it is rebuilt with I4 = l6 +
            // offsetUs, e.g. 200 + 1000 = 1200.
            if (formatOffsetUs != Long.MAX_VALUE) {
                wp formatBuilder = format.O0();
                formatBuilder.I4 = formatOffsetUs + this.offsetUs;
                formatHolder.l0 = new xp(formatBuilder);
            }
        }
        return readData;
    }

    public final void enable(xp[] formats, kx0 sampleStream, long positionUs, long newOffsetUs, nc0 periodId) {
        ul0.I4(!this.streamIsFinal);
        this.sampleStream = sampleStream;
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = positionUs;
        }
        this.streamFormats = formats;
        this.offsetUs = newOffsetUs;
        // Runs last, so subclasses see the stored stream, formats and offset.
        onStreamChanged(formats, positionUs, newOffsetUs);
    }

    public int getCapabilities() {
        return 0;
    }

    @Override
    public boolean l0() {
        return hasReadStreamToEnd();
    }

    public void onEnabled(boolean joining, boolean mayRender) {
    }

    public void onReset() {
    }

    public final void disable() {
        ul0.I4(this.state == 0);
        this.formatHolder.O0();
        onReset();
    }

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract int supportsFormat(xp format) throws km;

    public abstract void onRelease();

    public abstract void onStreamChanged(xp[] formats, long positionUs, long newOffsetUs);
}
