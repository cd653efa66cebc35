// Library members moved unchanged out of ActionRunnable.java (R8 merged library runnables: androidx core
// ActivityRecreator, material carousel/text-field/dropdown/side-sheet/slider, androidx activity, media3 analytics and
// HLS, emoji2 font loading, lifecycle ProcessLifecycleOwner, timepicker RadialViewGroup). Their types are library
// internals that are not on the class path. This file is never compiled.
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


// ----
            case 0: {
                // Case 0 recreates the Activity held in target; an Activity that is already
                // finishing is left alone, so a closing screen is not restarted.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 up, the platform recreate is used directly and none of the
                // reflective RecreateHelper members are touched.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // API 26 and 27 need an explicit relaunch request
                boolean needsRelaunch = sdk == 26 || sdk == 27;
                // The reflective path needs a stop method on every level, and the relaunch method
                // as well on 26 and 27. For example, sdk 25 with stopMethod set takes the
                // reflective path with needsRelaunch false, so activity.recreate() is called
                // inside it while the watcher is registered.
                Method relaunch = RecreateHelper.relaunchMethod;
                if ((!needsRelaunch || relaunch != null)
                        && (RecreateHelper.stopMethod != null || RecreateHelper.stopMethodAlt != null)) {
                    try {
                        // The token and the main thread object are read reflectively from the
                        // Activity. If either is null, control drops to the plain recreate at the
                        // end of this case.
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object thread = RecreateHelper.mainThreadField.get(activity);
                            if (thread != null) {
                                Application application = activity.getApplication();
                                // The watcher is registered before the recreate so that it is in
                                // place for the lifecycle callbacks that follow. The mode 1
                                // PairTask is only posted to the main handler, so it runs after
                                // this case has returned.
                                RecreateWatcher watcher = new RecreateWatcher(activity);
                                application.registerActivityLifecycleCallbacks(watcher);
                                Handler handler = RecreateHelper.mainHandler;
                                handler.post(new PairTask(watcher, token, 1, false));
                                try {
                                    if (needsRelaunch) {
                                        // On API 26 and 27 the relaunch method is invoked on the
                                        // main thread object with the Activity's token, in place
                                        // of activity.recreate().
                                        relaunch.invoke(thread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // This task is posted in a finally block, so the mode 2
                                    // PairTask carrying the application and the watcher is queued
                                    // even when the invoke throws. It runs after the mode 1 task
                                    // already on the same handler.
                                    handler.post(new PairTask(application, watcher, 2, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                // This line is reached when a prerequisite method is missing, the token or thread
                // is null, or any reflective step threw.
                activity.recreate();
                return;
            }
            /**
             * Case 1 counts a PendingCounter down under its lock, and a cancelled counter is
             * ignored. For example, remaining 1 becomes 0 and complete() runs, while remaining 0
             * becomes -1 and an IllegalStateException is stored as the failure. An extra call
             * therefore never completes the counter twice. The nested synchronized block re-enters
             * the same lock, which Java allows.
             */
            case 1: {
                PendingCounter counter = (PendingCounter) target;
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
                // Case 5 runs the stored runnable at most once. The field is cleared only after
                // run returns, so if run throws, the runnable stays set.
                androidx.activity.l0 executor = (androidx.activity.l0) target;
                Runnable runnable = executor.I1;
                if (runnable != null) {
                    runnable.run();
                    executor.I1 = null;
                }
                return;
            }
            case 6: {
                // Case 6 hands the target host to the static removeAction.
                ActionHost.removeAction((ActionHost) target);
                return;
            }
            case 7: {
                // The event with id 1028 is sent at the current event time before the listeners
                // are released, so listeners still receive it.
                AnalyticsEventCollector collector = (AnalyticsEventCollector) target;
                collector.sendEvent(collector.currentEventTime(), 1028, new IndexedListenerAction(13));
                collector.listeners.release();
                return;
            }
            case 8: {
                // Case 8 uses the removed flag so that repeated runs are no-ops. The callback
                // receives the value before the entry leaves its owner's list.
                PendingEntry entry = (PendingEntry) target;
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
                // The popup state is passed to onPopupStateChanged before the field is updated, so
                // that method can still read the previous value in popupShowing.
                DropdownMenuDelegate exposedMenuHelper = (DropdownMenuDelegate) target;
                boolean isPopupShowing = exposedMenuHelper.autoCompleteView.isPopupShowing();
                exposedMenuHelper.onPopupStateChanged(isPopupShowing);
                exposedMenuHelper.popupShowing = isPopupShowing;
                return;
            }

// ----
            case 13: {
                // Case 13 loads the emoji font on whatever thread runs this task.
                buildEmojiTypeface();
                return;
            }
            case 14: {
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
            }

// ----
            case 22: {
                ((SliderDialog) target).refreshViews();
                return;
            }

// ----
            case 24: {
                // ON_PAUSE is sent only when no activity is resumed, and ON_STOP only when none is
                // started and a pause was sent. For example, resumed 0 and started 1 sends only
                // ON_PAUSE, while resumed 0 and started 0 sends both, in that order.
                ProcessLifecycleTracker fragment = (ProcessLifecycleTracker) target;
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

// ----
            case 28: {
                // Case 28 clears posted first so that a later settle can be posted again. While
                // the drag helper is still settling, the same target state is re-requested through
                // settleTo.
                SettleTracker sideSheetVisibilityHandler = (SettleTracker) target;
                sideSheetVisibilityHandler.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetVisibilityHandler.behavior;
                DragHelper viewDragHelper = sideSheetBehavior.I2;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    sideSheetVisibilityHandler.settleTo(sideSheetVisibilityHandler.targetState);
                } else if (sideSheetBehavior.l2 == 2) {
                    sideSheetBehavior.I5(sideSheetVisibilityHandler.targetState);
                }
                return;
            }

// ----

    private void buildEmojiTypeface() {
        // A null loaderCallback under the lock means loading was cancelled, so nothing is fetched.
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

            // Any result code other than 0 throws. The catch below turns that into onFailed,
            // followed by cleanUp.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            ContentHub loaded;
            try {
                // Each trace begin is paired with an end in a finally block, so sections stay
                // balanced when typeface creation or metadata reading throws.
                TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = config.context;
                Typeface typeface = TypefaceFactory.impl.createTypeface(context, new ImageRequest[]{fetchResult}, 0);
                MappedByteBuffer byteBuffer = FontFileMapper.map(config.context, fetchResult.uri);

                // A missing typeface or an unmappable font file both fail the load the same way.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    TraceSection.begin("EmojiCompat.MetadataRepo.create");
                    loaded = new ContentHub(typeface, CloseableHelper.readMetadata(byteBuffer));
                } finally {
                    TraceSection.end();
                }
            } finally {
                TraceSection.end();
            }

            // The callback is read again under the lock because cancellation may have cleared it
            // while loading ran outside the lock. cleanUp runs after the callback on both the
            // success and failure paths.
            synchronized (config.lock) {
                CertificateChainCleaner loaderCallback = config.loaderCallback;
                if (loaderCallback != null) {
                    loaderCallback.onLoaded(loaded);
                }
            }
            config.cleanUp();
        } catch (Throwable t) {
            // Every Throwable from the fetch, the checks or the metadata read ends up here, and is
            // reported only if loading has not been cancelled meanwhile.
            synchronized (config.lock) {
                CertificateChainCleaner loaderCallback = config.loaderCallback;
                if (loaderCallback != null) {
                    loaderCallback.onFailed(t);
                }
            }
            config.cleanUp();
        }
    }

// ----
// The body of app case 21 as recovered (Play Task listener internals); ActionRunnable case 21 now calls
// AppUpdateHelper.checkForUpdate, which makes the same query through the real com.google.android.gms.tasks.Task API.
                AppUpdateHelper updateHelper = (AppUpdateHelper) target;
                /**
                 * For a finishing LoginActivity the helper finishes without asking the update
                 * manager.
                 */
                LoginActivity activity = updateHelper.activity;
                if (activity.isFinishing()) {
                    updateHelper.finish();
                    return;
                } else {
                    RemoteResult result = updateHelper.updateManager.getAppUpdateInfo();

                    // Two listeners are registered on the same pending call: the adapter wrapping
                    // UpdateInfoConsumer, then UpdateInfoCallback. Each runs on MainExecutor.
                    UpdateInfoConsumer listener = new UpdateInfoConsumer(updateHelper, 0);
                    ListenerAdapter cb = new ListenerAdapter(19, listener);

                    PendingRemoteCall call = (PendingRemoteCall) result;
                    TaskExecutor executor = MainExecutor.INSTANCE;
                    ListenerRegistration registration = new ListenerRegistration(executor, cb);
                    call.listenerQueue.add(registration);
                    // Each registration is tracked by the Activity's listener scope.
                    // flushIfComplete after each add delivers a result that is already available
                    // straight away.
                    ActivityListenerScope.of(activity).track(registration);
                    call.flushIfComplete();

                    UpdateInfoCallback successCallback = new UpdateInfoCallback(updateHelper);
                    ListenerRegistration successRegistration = new ListenerRegistration(executor, successCallback);
                    call.listenerQueue.add(successRegistration);
                    ActivityListenerScope.of(activity).track(successRegistration);
                    call.flushIfComplete();
                    return;
                }
