/*
 * Runs one of several deferred actions, chosen by kind, using four untyped slots that each case
 * casts to the types it needs. Kind 0 closes a previous menu and may perform an action on a
 * selected item. Kind 1 removes subscription callbacks from a browser client. Kind 2 looks up a
 * client and, if one is found, sends result -1. Any other kind prepares a session transfer between
 * two media routes. The two typed constructors fix the kind at 3 or 2; the general constructor
 * takes the kind from its caller.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.SessionTransferCallback;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class DeferredAction implements Runnable {
    // Selects which of the deferred actions run() performs.
    public final int kind;
    /**
     * What each slot holds depends on kind. A slot that does not match the cast in its case fails
     * with ClassCastException when run is called.
     */
    public final Object owner;
    public final Object target;
    public final Object subject;
    public final Object extra;

    /**
     * The caller must place objects in the slots that match what the chosen kind's case casts them
     * to.
     */
    public DeferredAction(Object owner, Object target, Object subject, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Close the previous menu, then act on the selected item.
                ListEntry listEntry = (ListEntry) this.target;
                // A null target skips the close. The menu view's closing flag is true only while
                // close(false) runs.
                if (listEntry != null) {
                    MenuView menuView = (MenuView) ((ConnectionPool) this.owner).menuView;
                    menuView.closing = true;
                    listEntry.second.close(false);
                    ((MenuView) ((ConnectionPool) this.owner).menuView).closing = false;
                }
                MenuItem2 menuItem2 = (MenuItem2) this.subject;
                // The item action, with flag 4, runs only for an item that is enabled and has a
                // submenu; otherwise nothing further happens.
                if (menuItem2.isEnabled() && menuItem2.hasSubMenu()) {
                    ListItem listItem = (ListItem) this.extra;
                    listItem.performItemAction(menuItem2, null, 4);
                    return;
                }
                return;
            case 1:
                // Remove the subscription callbacks registered for the given binder.
                DelegatingAdapter delegatingAdapter = (DelegatingAdapter) this.owner;
                // The client is found in the service's l2 map, keyed by the binder of the
                // Messenger held in the target adapter.
                BrowserClient browserClient = (BrowserClient) ((MediaBrowserServiceCompat) delegatingAdapter.target).l2.get(((Messenger) ((DelegatingAdapter) this.target).target).getBinder());
                if (browserClient != null) {
                    String str = (String) this.subject;
                    IBinder iBinder = (IBinder) this.extra;
                    HashMap hashMap = browserClient.subscriptions;
                    // A null binder drops every callback registered under the id. Otherwise only
                    // callbacks holding that same binder instance are removed, since the
                    // comparison is by identity.
                    if (iBinder == null) {
                        hashMap.remove(str);
                        return;
                    }
                    List<SubscriptionCallback> list = (List) hashMap.get(str);
                    if (list != null) {
                        Iterator<SubscriptionCallback> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (iBinder == iterator.next().binder) {
                                iterator.remove();
                            }
                        }
                        // The id's entry is removed once its list is empty, so no empty lists are
                        // left in the map.
                        if (list.size() == 0) {
                            hashMap.remove(str);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                DelegatingAdapter delegatingAdapter2 = (DelegatingAdapter) this.owner;
                BrowserClient browserClient2 = (BrowserClient) ((MediaBrowserServiceCompat) delegatingAdapter2.target).l2.get(((Messenger) ((DelegatingAdapter) this.target).target).getBinder());
                if (browserClient2 == null) {
                    Objects.toString((Bundle) this.subject);
                    return;
                } else {
                    ((ResultCallback3) this.extra).send(-1, null);
                    return;
                }
            default:
                // Prepare a session transfer between two routes.
                RouteTransferManager routeTransferManager = ((RouteTransferHost) this.target).manager;
                // The check runs on a copy of the callback set. With no callbacks, the listener
                // completes at once.
                if (new HashSet(routeTransferManager.callbacks).isEmpty()) {
                    RouteTransferManager.LOGGER.d("No need to prepare transfer without any callback");
                    ((TransferCompletionListener) this.owner).onComplete();
                    return;
                } else if (((MediaRouter.RouteInfo) this.subject).getPlaybackType() != 1) {
                    RouteTransferManager.LOGGER.d("No need to prepare transfer when transferring from local");
                    ((TransferCompletionListener) this.owner).onComplete();
                    return;
                } else {
                    RemoteMediaClient remoteMediaClient = routeTransferManager.getRemoteMediaClient();
                    if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                        RouteTransferManager.LOGGER.d("Prepare route transfer for changing endpoint");
                        // The transfer type is 1 when the destination plays locally (type 0), 3
                        // when the destination carries no CastDevice in its extras, and 2
                        // otherwise.
                        int i = 2;
                        if (((MediaRouter.RouteInfo) this.extra).getPlaybackType() == 0) {
                            TransferLogger.log(TransferEvent.CAST_TRANSFER_TO_LOCAL_USED);
                            i = 1;
                        } else if (CastDevice.getFromBundle(((MediaRouter.RouteInfo) this.extra).getExtras()) == null) {
                            i = 3;
                        }
                        routeTransferManager.transferType = i;
                        routeTransferManager.completionListener = (TransferCompletionListener) this.owner;
                        RouteTransferManager.LOGGER.d("notify transferring with type = %d", Integer.valueOf(i));
                        // Iterating over a copy lets callbacks change the registered set while
                        // they are being notified.
                        Iterator it = new HashSet(routeTransferManager.callbacks).iterator();
                        while (it.hasNext()) {
                            ((SessionTransferCallback) it.next()).onTransferring(routeTransferManager.transferType);
                        }
                        routeTransferManager.sessionState = null;
                        // The result of zzk(null) gets TransferTaskListener instances on the main
                        // executor: one through addListener, and one appended directly to
                        // listeners, followed by notifyListeners.
                        RemoteResult remoteResult = remoteMediaClient.zzk(null);
                        TransferTaskListener transferTaskListener = new TransferTaskListener(routeTransferManager);
                        PendingRemoteCall pendingRemoteCall = (PendingRemoteCall) remoteResult;
                        ExecutorHandle executorHandle = MainExecutor.INSTANCE;
                        pendingRemoteCall.addListener(executorHandle, transferTaskListener);
                        TransferTaskListener transferTaskListener2 = new TransferTaskListener(routeTransferManager);
                        ListenerEntry listenerEntry = new ListenerEntry((Executor) executorHandle, (ResultListener) transferTaskListener2);
                        pendingRemoteCall.listeners.add(listenerEntry);
                        pendingRemoteCall.notifyListeners();
                        ((Handler) Preconditions.checkNotNull(routeTransferManager.handler)).postDelayed(Preconditions.checkNotNull(routeTransferManager.timeoutRunnable), 10000L);
                        return;
                    }
                    RouteTransferManager.LOGGER.d("No need to prepare transfer when there is no media session");
                    ((TransferCompletionListener) this.owner).onComplete();
                    return;
                }
        }
    }

    /**
     * Kind 3 constructor. The completion listener sits in the owner slot, which every early return
     * in the transfer case completes.
     */
    public DeferredAction(RouteTransferHost routeTransferHost, MediaRouter.RouteInfo routeInfo, MediaRouter.RouteInfo routeInfo2, TransferCompletionListener transferCompletionListener) {
        this.kind = 3;
        this.target = routeTransferHost;
        this.subject = routeInfo;
        this.extra = routeInfo2;
        this.owner = transferCompletionListener;
    }

    /**
     * Kind 2 constructor. The bundle goes to the subject slot and the result callback to the extra
     * slot.
     */
    public DeferredAction(DelegatingAdapter delegatingAdapter, DelegatingAdapter delegatingAdapter2, String str, Bundle bundle, ResultCallback3 resultCallback3) {
        this.kind = 2;
        this.owner = delegatingAdapter;
        this.target = delegatingAdapter2;
        this.subject = bundle;
        this.extra = resultCallback3;
    }
}
