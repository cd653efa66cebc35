// Library members moved unchanged out of ViewActionRunnable.java (R8 merged library runnables: media3 DRM/load
// event dispatch (DrmSessionEventListener, ListenerSet queued events) and a result callback holder). Their types
// are library internals that are not on the class path. This file is never compiled.
package app.core;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

// ----
            case 0:
                ((ResultCallback) ((ResultHolder) receiver).callback).onResult(position, (Serializable) payload);
                return;
            case 1:
                DrmEventListener drmEventListener = (DrmEventListener) receiver;
                drmEventListener.getClass();
                DrmEventDelegate drmEventDelegate = (DrmEventDelegate) payload;
                drmEventDelegate.getClass();
                drmEventDelegate.onRetryScheduled(drmEventListener.eventId, drmEventListener.trackIdentity, position);
                return;

// ----
            case 3:
                CopyOnWriteArraySet<Subscription> copyOnWriteArraySet = (CopyOnWriteArraySet<Subscription>) receiver;
                // The set is iterated over a snapshot, so callbacks that add or remove
                // subscriptions do not change this pass. Cancelled entries are skipped.
                for (Subscription subscription : copyOnWriteArraySet) {
                    if (!subscription.cancelled) {
                        // A position of -1 records no source index, but the subscription is still
                        // notified.
                        if (position != -1) {
                            subscription.source.add(position);
                        }
                        subscription.notified = true;
                        ((ConsumerCallback) payload).invoke(subscription.value);
                    }
                }
                return;
            case 4:
                CatalogHelper catalogHelper = (CatalogHelper) receiver;
                Pair pair = (Pair) payload;
                ((RetryListener) ((HolderState) catalogHelper.holder).listener).onRetryScheduled(((Integer) pair.first).intValue(), (TrackIdentity) pair.second, position);
                return;
