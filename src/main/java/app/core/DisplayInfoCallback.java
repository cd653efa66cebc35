/*
 * Listens for telephony display-info changes and reports a state to its owning monitor through the
 * static setState: override network types 3, 4 and 5 give state 10, and every other type gives
 * state 5.
 */
package app.core;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateMonitor owner;

    public DisplayInfoCallback(NetworkStateMonitor networkStateMonitor) {
        this.owner = networkStateMonitor;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean z = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        NetworkStateMonitor.setState(this.owner, z ? 10 : 5);
    }
}
