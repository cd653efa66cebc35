/*
 * Plays two roles depending on which constructor built it, reusing the same untyped fields. Built
 * from a Context, it is a process-wide singleton: it registers a connectivity broadcast receiver,
 * keeps an int state guarded by a private lock object, and tells weakly held listeners when
 * setState changes that state. Built from cast analytics, a string, a mode and SharedPreferences,
 * it acts as a success callback that registers cast session listeners for that mode. setState
 * expects the Context form and onSuccess the other form, since each casts the fields to that
 * form's types.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.internal.Preconditions;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStateMonitor implements SuccessCallback {
    public static NetworkStateMonitor instance;
    public final Object handler;

    public final Object lock;
    public final Serializable listeners;
    public int state;

    public NetworkStateMonitor(CastAnalytics chatColorView, String str, int i, SharedPreferences sharedPreferences) {
        this.handler = chatColorView;
        this.listeners = str;
        this.state = i;
        this.lock = sharedPreferences;
    }

    public static void setState(NetworkStateMonitor ti, int i) {
        synchronized (ti.lock) {
            // Setting an equal state does nothing, so listeners hear only real changes; the lock
            // covers just the compare-and-set, and notification runs outside it.
            if (ti.state == i) return;
            ti.state = i;
        }
        // CopyOnWriteArrayList iterates over a snapshot, so removing cleared references during the
        // loop does not disturb it.
        Iterator it = ((CopyOnWriteArrayList) ti.listeners).iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            StateListener listener = (StateListener) weakReference.get();
            // A listener that has been garbage-collected is pruned from the list instead of being
            // notified.
            if (listener != null) {
                listener.onStateChanged(i);
            } else {
                ((CopyOnWriteArrayList) ti.listeners).remove(weakReference);
            }
        }
    }

    /**
     * Lazily creates the Context-form instance under the class lock; only the first caller's
     * context registers the receiver, and later contexts are ignored.
     */
    public static synchronized NetworkStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStateMonitor(context);
        }
        return instance;
    }

    public int getState() {
        int i;
        // Reads under the same lock that setState writes under.
        synchronized (this.lock) {
            i = this.state;
        }
        return i;
    }

    @Override
    public void onSuccess(Object obj) {
        Bundle bundle = (Bundle) obj;
        CastAnalytics analytics = (CastAnalytics) this.handler;
        SessionManager sessionManager = analytics.sessionManager;
        Preconditions.checkNotNull(sessionManager);
        String str = (String) this.listeners;

        int state = this.state;
        RouteTransferManager transferManager = analytics.eventSender;

        // Mode 3 or 2 attaches a Request listener and mode 1 or 2 attaches a RestoreSession, so
        // mode 2 gets both in that order and any other mode attaches nothing.
        if (state == 3 || state == 2) {
            Request request = new Request(analytics, analytics.callback, str);
            sessionManager.addSessionManagerListener(new SessionListenerWrapper(request), CastSession.class);
            // When an event sender exists, each listener is also queued on it, as DeferredAction
            // type 1 for the request and type 0 for the restore.
            if (transferManager != null) {
                transferManager.schedule(new DeferredAction(1, request));
            }
        }
        if (state == 1 || state == 2) {
            RestoreSession restore = new RestoreSession((SharedPreferences) this.lock, analytics, analytics.callback, bundle, str);
            sessionManager.addSessionManagerListener(new DelegatingAdapter(26, restore), CastSession.class);
            if (transferManager != null) {
                transferManager.schedule(new DeferredAction(0, restore));
            }
        }
    }

    // -- CONSTRUCTOR --
    public NetworkStateMonitor(Context context) {
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.state = 0;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is handed this instance, so connectivity broadcasts can reach it from
        // construction onward.
        context.registerReceiver(new ConnectivityReceiver( 2, this), filter);
    }
}
