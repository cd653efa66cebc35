/*
 * Tracks a Cast session flow for analytics, counting error events and remembering the first device
 * it sees. The constructor gives the summary builder the LayoutDelegate defaults and creates
 * synchronized event lists and a synchronized counter map. onSessionStarted checks the session and
 * its device, stores the device identity on first use, and otherwise reports code 2, 3 or 5
 * through recordError. recordError keeps one EventCounter per code in the map.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CastSessionTracker {

    public static final String SDK_VERSION;
    public static final Logger LOG;
    /**
     * This is seeded from the wall clock at class load and incremented by each constructor, so
     * instance ids within a process are successive values that start at the load time.
     */
    public static long instanceCounter;
    public final List pendingEvents;
    public final List sessionEvents;
    public final List deviceEvents;
    public final Map eventCounters;
    public final CastAnalytics analytics;
    public final String tag;
    public final long createdAtMillis;
    public final long instanceId;

    public final SessionSummaryBuilder summaryBuilder;
    public CastSession currentSession;
    public String deviceId;
    public String deviceModelName;
    public String sessionLabel;

    static {
        SDK_VERSION = "21.4.0";
        LOG = new Logger("SessionFlowSummary");
        instanceCounter = System.currentTimeMillis();
    }

    public CastSessionTracker(CastAnalytics castAnalytics, String str) {
        LayoutDelegate defaults = LayoutDelegate.DEFAULT_INSTANCE;
        SessionSummaryBuilder builder = new SessionSummaryBuilder();
        builder.defaults = defaults;
        this.summaryBuilder = builder;
        // The collections are wrapped as synchronized, so individual add and get calls from
        // different callback threads are serialized.
        this.pendingEvents = Collections.synchronizedList(new ArrayList());
        this.sessionEvents = Collections.synchronizedList(new ArrayList());
        this.deviceEvents = Collections.synchronizedList(new ArrayList());
        this.eventCounters = Collections.synchronizedMap(new HashMap());
        this.analytics = castAnalytics;
        this.tag = str;
        this.createdAtMillis = DefaultClock.getInstance().currentTimeMillis();
        // Post-increment means the first tracker takes the seed itself and the next one takes seed
        // + 1.
        this.instanceId = instanceCounter++;
    }

    // Counts occurrences of an event code; counters are keyed by code - 1.
    public final void recordError(int code) {
        Integer key = code - 1;
        EventCounter counter = (EventCounter) this.eventCounters.get(key);
        // The first report of a code only creates its counter, stamped with the tracker's creation
        // time, and returns without incrementing. Each later report increments occurrences and
        // records the current time as the last occurrence.
        if (counter == null) {
            EventCounter newCounter = new EventCounter(new EventType(code));
            newCounter.sessionStartMillis = this.createdAtMillis;
            this.eventCounters.put(key, newCounter);
            return;
        }
        counter.occurrences.incrementAndGet();
        counter.lastOccurrenceMillis = DefaultClock.getInstance().currentTimeMillis();
    }

    public final void onSessionStarted(CastSession castSession) {
        // A null session is reported as code 2 and leaves currentSession unchanged.
        if (castSession == null) {
            recordError(2);
            return;
        }
        CastDevice castDevice = castSession.getCastDevice();
        if (castDevice == null) {
            recordError(3);
            return;
        }
        // This is set before the device comparison, so a session on a different device still
        // becomes current while code 5 is recorded.
        this.currentSession = castSession;
        // Only the first device is captured. Later sessions are compared against it, and a
        // matching identifier records nothing.
        if (this.deviceId == null) {
            this.deviceId = castDevice.zzc();
            this.deviceModelName = castDevice.getModelName();
            castSession.zzm();
        } else if (!TextUtils.equals(this.deviceId, castDevice.zzc())) {
            recordError(5);
        }
    }
}
