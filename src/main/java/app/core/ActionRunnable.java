package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviePlayerActivity;
import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesPlayerActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySettingsBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Runs the action selected by actionId against target. Each id casts target to its own type, so a
 * mismatched pair throws ClassCastException on the first cast.
 */
public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 a plain recreate is used. Older levels try the reflective path below
                // first.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 need an explicit relaunch request
                boolean needsRelaunch = sdk == 26 || sdk == 27;
                Method relaunch = RecreateHelper.relaunchMethod;
                // The reflective path runs only when the needed reflected members resolved. API 26
                // and 27 also need the relaunch method. Otherwise control falls through to the
                // plain recreate at the end.
                if ((!needsRelaunch || relaunch != null)
                        && (RecreateHelper.stopMethod != null || RecreateHelper.stopMethodAlt != null)) {
                    try {
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object thread = RecreateHelper.mainThreadField.get(activity);
                            if (thread != null) {
                                Application application = activity.getApplication();
                                // The watcher is registered and its task is posted before the
                                // relaunch. That way the posted task runs on the main handler
                                // after the relaunch request.
                                RecreateWatcher watcher = new RecreateWatcher(activity);
                                application.registerActivityLifecycleCallbacks(watcher);
                                Handler handler = RecreateHelper.mainHandler;
                                handler.post(new PairTask(watcher, token, 1, false));
                                try {
                                    if (needsRelaunch) {
                                        // The argument count and order must match the reflected
                                        // method's signature, or invoke throws and the plain
                                        // recreate runs instead.
                                        relaunch.invoke(thread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted in finally so the watcher's cleanup task is queued
                                    // even when invoke throws.
                                    handler.post(new PairTask(application, watcher, 2, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            }
            case 1: {
                PendingCounter counter = (PendingCounter) target;
                // Each run removes one pending unit under the lock, and a cancelled counter is
                // left untouched. Example: remaining 1 becomes 0 and completes. A further run
                // makes it -1 and records an IllegalStateException instead. The nested lock on the
                // same object is reentrant.
                synchronized (counter.lock) {
                    if (!counter.cancelled) {
                        long left = counter.remaining - 1L;
                        counter.remaining = left;
                        if (left <= 0L) {
                            if (left < 0L) {
                                IllegalStateException e = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.failure = e;
                                }
                            } else {
                                counter.complete();
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                ((CarouselLayoutManager) target).ll0();
                return;
            }
            case 3: {
                ((ClearTextEndIconDelegate) target).animateIcon(true);
                return;
            }
            case 4: {
                ((ComponentActivity) target).invalidateMenu();
                return;
            }
            case 5: {
                androidx.activity.l0 executor = (androidx.activity.l0) target;
                Runnable runnable = executor.I1;
                // The runnable is cleared only after it returns. If it throws, I1 stays set.
                if (runnable != null) {
                    runnable.run();
                    executor.I1 = null;
                }
                return;
            }
            case 6: {
                ActionHost.removeAction((ActionHost) target);
                return;
            }
            case 7: {
                AnalyticsEventCollector collector = (AnalyticsEventCollector) target;
                // The event is sent before the listeners are released, so listeners still receive
                // it.
                collector.sendEvent(collector.currentEventTime(), 1028, new IndexedListenerAction(13));
                collector.listeners.release();
                return;
            }
            case 8: {
                PendingEntry entry = (PendingEntry) target;
                // The removed flag makes repeated runs no-ops. The callback is optional, and the
                // entry leaves its owner either way.
                if (!entry.removed) {
                    EntryCallback callback = entry.callback;
                    if (callback != null) {
                        callback.onRemoved(entry.value);
                    }
                    entry.owner.entries.remove(entry);
                    entry.removed = true;
                }
                return;
            }
            case 9: {
                ((ResultSink) target).deliver(null);
                return;
            }
            case 10: {
                ((ToggleHandler) target).apply(false);
                return;
            }
            case 11: {
                DropdownMenuDelegate exposedMenuHelper = (DropdownMenuDelegate) target;
                boolean isPopupShowing = exposedMenuHelper.autoCompleteView.isPopupShowing();
                // The callback sees the new state while popupShowing still holds the previous one.
                exposedMenuHelper.onPopupStateChanged(isPopupShowing);
                exposedMenuHelper.popupShowing = isPopupShowing;
                return;
            }
            case 12: {
                ChannelDialog dialog = (ChannelDialog) target;
                AppCompatButton b = (AppCompatButton) dialog.focusButton;
                b.requestFocus();
                break;
            }
            case 13: {
                buildEmojiTypeface();
                return;
            }
            case 14: {
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
            }
            case 15: {
                View view = (FrameLayout) target;
                CertificateChainCleaner.updateOutline(view);
                view.invalidateOutline();
                return;
            }
            case 16: {
                MoviePlayerActivity activity = (MoviePlayerActivity) target;
                // This acts only in state 1 with no stream started yet, and never when the player
                // reports state 3 or 4. A null player counts as neither. streamStarted is set
                // before startPlayback, so this path starts playback at most once.
                if (activity.playbackState != 1 || activity.streamStarted) return;
                PlaybackStatus exoPlayer = activity.player;
                Integer currentState = exoPlayer == null ? null : exoPlayer.getPlaybackState();
                if (currentState != null && currentState.intValue() == 3) return;
                if (currentState != null && currentState.intValue() == 4) return;
                activity.streamStarted = true;
                activity.startPlayback();
                return;
            }
            case 17: {
                MultiScreenActivity multiScreenActivity = (MultiScreenActivity) target;
                View cellContainerView = multiScreenActivity.cellContainer;
                int j = cellContainerView.getWidth();
                FrameLayout contentLayout = multiScreenActivity.cellContainer;
                int k = contentLayout.getHeight();
                float density = multiScreenActivity.getResources().getDisplayMetrics().density;
                // The gap between cells is 4 dp in pixels. At density 2.0, p is 8.
                int p = (int) (density * 4.0f);
                int ordinal = multiScreenActivity.layoutType.ordinal();

                // Layout 0 is a 2x2 grid. The right and bottom cells take the remainder, so odd
                // sizes fill exactly. Example: j = 1001 and p = 8 give m = 496, so the right cell
                // starts at 504 and is 497 wide.
                if (ordinal == 0) {
                    int m = (j - p) / 2;
                    int n = (k - p) / 2;
                    multiScreenActivity.layoutCell(0, 0, 0, m, n);
                    multiScreenActivity.layoutCell(1, m + p, 0, j - m - p, n);
                    multiScreenActivity.layoutCell(2, 0, n + p, m, k - n - p);
                    multiScreenActivity.layoutCell(3, m + p, n + p, j - m - p, k - n - p);
                } else if (ordinal == 1) {
                    // The top cell gets 55% of the height after the gap, and three cells share the
                    // row below. Example: k = 1000 and p = 8 give m = 545, so the row starts at
                    // 553 and is 447 high. The last cell absorbs the division remainder.
                    int m = (int) ((k - p) * 0.55f);
                    multiScreenActivity.layoutCell(0, 0, 0, j, m);
                    int cellWidth = (j - 2 * p) / 3;
                    int somethingY = m + p;
                    int cellHeight2 = k - m - p;

                    multiScreenActivity.layoutCell(1, 0, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(2, cellWidth + p, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(3, 2 * cellWidth + 2 * p, somethingY, j - 2 * cellWidth - 2 * p, cellHeight2);
                } else if (ordinal == 2) {
                    // Same top cell as layout 1, with two cells below. The second cell takes the
                    // leftover width.
                    int m = (int) ((k - p) * 0.55f);
                    multiScreenActivity.layoutCell(0, 0, 0, j, m);
                    int cellWidth = (j - p) / 2;
                    int somethingY = m + p;
                    int cellHeight2 = k - m - p;

                    multiScreenActivity.layoutCell(1, 0, somethingY, cellWidth, cellHeight2);
                    multiScreenActivity.layoutCell(2, cellWidth + p, somethingY, j - cellWidth - p, cellHeight2);
                } else if (ordinal == 3) {
                    // Two cells side by side at full height.
                    int m = (j - p) / 2;
                    multiScreenActivity.layoutCell(0, 0, 0, m, k);
                    multiScreenActivity.layoutCell(1, m + p, 0, j - m - p, k);
                } else if (ordinal == 4) {
                    // Cell 0 fills the container. Cell 1 is 30% of each side, inset by p from the
                    // bottom-right corner, and is brought to front so it draws over cell 0. Any
                    // other ordinal lays out nothing.
                    multiScreenActivity.layoutCell(0, 0, 0, j, k);
                    int featW = (int) (j * 0.3f);
                    int featH = (int) (k * 0.3f);
                    multiScreenActivity.layoutCell(1, j - featW - p, k - featH - p, featW, featH);
                    CellState featCell = multiScreenActivity.cells.get(1);
                    featCell.cellView.bringToFront();
                }
                return;
            }
            case 18: {
                // getChildAt returns null when there are no children, so an empty list just skips
                // the focus request.
                View view = ((RecyclerView) target).getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 19: {
                View view = ((LinearLayout) target).getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 20: {
                SearchHandler2 sh = (SearchHandler2) target;
                EditText field = sh.searchField;
                field.requestFocus();
                break;
            }
            case 21: {
                AppUpdateHelper updateHelper = (AppUpdateHelper) target;
                LoginActivity activity = updateHelper.activity;
                // A finishing activity ends the helper without querying update info.
                if (activity.isFinishing()) {
                    updateHelper.finish();
                    return;
                } else {
                    RemoteResult result = updateHelper.updateManager.getAppUpdateInfo();

                    UpdateInfoConsumer listener = new UpdateInfoConsumer(updateHelper, 0);
                    ListenerAdapter cb = new ListenerAdapter(19, listener);

                    PendingRemoteCall call = (PendingRemoteCall) result;
                    TaskExecutor executor = MainExecutor.INSTANCE;
                    ListenerRegistration registration = new ListenerRegistration(executor, cb);
                    // Each registration is tracked in the activity's listener scope.
                    // flushIfComplete follows each add, so that registration is processed even if
                    // the call had already finished.
                    call.listenerQueue.add(registration);
                    ActivityListenerScope.of(activity).track(registration);
                    call.flushIfComplete();

                    UpdateInfoCallback successCallback = new UpdateInfoCallback(updateHelper);
                    ListenerRegistration successRegistration = new ListenerRegistration(executor, successCallback);
                    call.listenerQueue.add(successRegistration);
                    ActivityListenerScope.of(activity).track(successRegistration);
                    call.flushIfComplete();
                    return;
                }
            }
            case 22: {
                ((SliderDialog) target).refreshViews();
                return;
            }
            case 23: {
                View videoSurfaceView = ((PlayerView) target).getVideoSurfaceView();
                if (videoSurfaceView instanceof SurfaceView) {
                    SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
                    // Both flags are cleared so the video surface is not drawn above the window or
                    // other media surfaces.
                    surfaceView.setZOrderOnTop(false);
                    surfaceView.setZOrderMediaOverlay(false);
                }
                return;
            }
            case 24: {
                ProcessLifecycleTracker fragment = (ProcessLifecycleTracker) target;
                // ON_PAUSE goes out only when nothing is resumed. ON_STOP also needs pauseSent, so
                // it never precedes ON_PAUSE.
                if (fragment.resumedCount == 0) {
                    fragment.pauseSent = true;
                    fragment.registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (fragment.startedCount == 0 && fragment.pauseSent) {
                    fragment.registry.handleEvent(LifecycleEvent.ON_STOP);
                    fragment.stopSent = true;
                }
                return;
            }
            case 25: {
                ((RadialViewGroup) target).setupViews();
                return;
            }
            case 26: {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) target;
                if (activity.loadState != 1 || activity.useDirectUrl) return;
                PlaybackStatus exoPlayer = activity.mediaPlayer;
                Integer currentState = exoPlayer == null ? null : exoPlayer.getPlaybackState();
                if (currentState != null && currentState.intValue() == 3) return;
                if (currentState != null && currentState.intValue() == 4) return;
                activity.useDirectUrl = true;
                activity.startPlayback();
                return;
            }
            case 27: {
                SettingsActivity activity = (SettingsActivity) target;
                ActivitySettingsBinding b2 = activity.binding;
                b2.generalCard.firstOption.requestFocus();
                break;
            }
            case 28: {
                SettleTracker sideSheetVisibilityHandler = (SettleTracker) target;
                // posted is cleared first, so it is already false while settleTo or I5 runs.
                sideSheetVisibilityHandler.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetVisibilityHandler.behavior;
                DragHelper viewDragHelper = sideSheetBehavior.I2;
                // While the drag helper is still settling, this settles again toward targetState.
                // Otherwise, in state 2, I5 applies targetState directly.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    sideSheetVisibilityHandler.settleTo(sideSheetVisibilityHandler.targetState);
                } else if (sideSheetBehavior.l2 == 2) {
                    sideSheetBehavior.I5(sideSheetVisibilityHandler.targetState);
                }
                return;
            }
            default: {
                // Any other id expects a TextView and detaches it from a ViewGroup parent. A view
                // with no such parent is left alone.
                TextView tv = (TextView) target;
                ViewParent vp = tv.getParent();
                ViewGroup group = null;
                if (vp instanceof ViewGroup) group = (ViewGroup) vp;
                if (group != null) {
                    group.removeView(tv);
                }
                return;
            }
        }
    }

    /**
     * Loads the emoji font and its metadata, then reports to loaderCallback. Both the success and
     * failure paths end in cleanUp.
     */
    private void buildEmojiTypeface() {
        FontMetadataLoader config = (FontMetadataLoader) target;
        synchronized (config.lock) {
            // If loading has been cancelled, just return.
            if (config.loaderCallback == null) {
                return;
            }
        }

        try {
            ImageRequest fetchResult = config.fetchFont();
            int resultCode = fetchResult.resultCode;

            if (resultCode == 2) {
                Object obj = config.lock;
                synchronized (obj) {
                }
            }

            // Any nonzero code throws here and is reported through onFailed by the outer catch.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            ContentHub loaded;
            try {
                TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = config.context;
                Typeface typeface = TypefaceFactory.impl.createTypeface(context, new ImageRequest[]{fetchResult}, 0);
                MappedByteBuffer byteBuffer = FontFileMapper.map(config.context, fetchResult.uri);

                // A null buffer or typeface is treated as failure, not passed on.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                // The nested trace sections are closed in finally, so begin and end stay paired
                // even when reading fails.
                try {
                    TraceSection.begin("EmojiCompat.MetadataRepo.create");
                    loaded = new ContentHub(typeface, CloseableHelper.readMetadata(byteBuffer));
                } finally {
                    TraceSection.end();
                }
            } finally {
                TraceSection.end();
            }

            synchronized (config.lock) {
                // The callback is re-read under the lock. If loading was cancelled during the
                // fetch, the result is dropped.
                CertificateChainCleaner loaderCallback = config.loaderCallback;
                if (loaderCallback != null) {
                    loaderCallback.onLoaded(loaded);
                }
            }
            config.cleanUp();
        } catch (Throwable t) {
            synchronized (config.lock) {
                CertificateChainCleaner loaderCallback = config.loaderCallback;
                if (loaderCallback != null) {
                    loaderCallback.onFailed(t);
                }
            }
            config.cleanUp();
        }
    }
}
