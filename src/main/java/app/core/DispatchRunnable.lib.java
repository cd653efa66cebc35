// Library members moved unchanged out of DispatchRunnable.java (R8 merged library runnables: androidx
// customview AutoScrollHelper, material BottomSheetBehavior/TextInputLayout, androidx activity/fragment/appcompat/
// recyclerview/media, okhttp TaskRunner, Cast analytics and feature-usage reporting). Their types are library
// internals that are not on the class path. Case 21 only threw (its body is 'throw null') and nothing constructs it.
// This file is never compiled.
package app.core;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

// ----
      case 0:
        /**
         * Case 0 runs an auto-scroll of a list: each pass scrolls the list by one step and reposts
         * itself for the next animation frame. It stops once animating is false, the ramp-down has
         * ended, or shouldAnimate says no.
         */
        ListAutoScroller autoScroller = (ListAutoScroller) obj;
        if (autoScroller.animating) {
          // needsReset restarts the scroller clock on the first frame after a restart: start and
          // delta time become now, and stopTime -1 means no stop has been asked for yet. The flag
          // is cleared so this happens once per restart.
          if (autoScroller.needsReset) {
            autoScroller.needsReset = false;
            ScrollAnimator scroller = autoScroller.scroller;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            scroller.startTime = currentAnimationTimeMillis;
            scroller.stopTime = -1L;
            scroller.deltaTime = currentAnimationTimeMillis;
            scroller.stopValue = 0.5f;
          }
          // A stop is final only after the ramp-down has fully run out. For example, with stopTime
          // 1000 and rampDownDuration 500, a frame at 1600 passes 1500 and ends the loop. Clearing
          // animating makes any later pass fall through to the plain return.
          if ((autoScroller.scroller.stopTime > 0
              && AnimationUtils.currentAnimationTimeMillis() > autoScroller.scroller.stopTime + autoScroller.scroller.rampDownDuration)
              || !autoScroller.shouldAnimate()) {
            autoScroller.animating = false;
            return;
          }
          View targetView = autoScroller.target;
          // One MotionEvent with action 3 (ACTION_CANCEL) is sent to the target so it drops the
          // touch it was tracking before the list starts moving under it. needsCancel is cleared,
          // so this cancel is sent at most once.
          if (autoScroller.needsCancel) {
            autoScroller.needsCancel = false;
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            targetView.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
          }
          ScrollAnimator activeScroller = autoScroller.scroller;
          // A deltaTime of 0 means the scroller was never started, so no elapsed time can be
          // measured from it.
          if (activeScroller.deltaTime == 0) {
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
          }
          long now = AnimationUtils.currentAnimationTimeMillis();
          float value = activeScroller.valueAt(now);
          // The step is elapsed ms × (4v − 4v²) × targetVelocity. The factor is 0 at v = 0 and v =
          // 1 and peaks at 1 when v = 0.5. For example, 16 ms at v = 0.5 with velocity 2 scrolls
          // by 32. Saving now as deltaTime makes the next frame measure only its own interval.
          long elapsed = now - activeScroller.deltaTime;
          activeScroller.deltaTime = now;
          ListViewScroller.scrollListBy(autoScroller.listView,
              (int) (elapsed * (value * 4.0f + -4.0f * value * value) * activeScroller.targetVelocity));
          WeakHashMap views = ViewRegistry.views;
          // Reposting on the animation timeline keeps the loop at one scroll step per frame.
          ViewCompat2.postOnAnimation(targetView, this);
          return;
        }
        return;
      case 1:
        SettleTracker tracker = (SettleTracker) obj;
        /**
         * Case 1 clears posted first, so the tracker can be posted again. If the drag helper is
         * still settling, settleTo is called again with the same target state. Otherwise, if the
         * behavior's OlI field is 2, l9 receives the target state.
         */
        tracker.posted = false;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
        DragHelper dragHelper = bottomSheetBehavior.Ol0;
        if (dragHelper != null && dragHelper.continueSettling()) {
          tracker.settleTo(tracker.targetState);
        } else if (bottomSheetBehavior.OlI == 2) {
          bottomSheetBehavior.l9(tracker.targetState);
        }
        return;
      case 2:
        try {
          // Case 2 calls access$001 and absorbs only two failures matched by their exact message:
          // the null fragment-host handler and the action after onSaveInstanceState. Any other
          // exception, including the same types with other messages, is rethrown.
          ComponentActivity.access$001((ComponentActivity) obj);
        } catch (NullPointerException e) {
          if (!TextUtils.equals(e.getMessage(),
              "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
            throw e;
          }
        } catch (IllegalStateException e2) {
          if (!TextUtils.equals(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
            throw e2;
          }
        }
        return;
      case 3:
        TransitionEndTask transitionEnd = (TransitionEndTask) obj;
        /**
         * The view's transition is ended in its container before the listener hears about
         * completion.
         */
        transitionEnd.container.endViewTransition(transitionEnd.view);
        transitionEnd.listener.onComplete();
        return;
      case 4:
        /**
         * The value 4 passed here is the value of View.INVISIBLE.
         */
        FragmentTransitions.setViewVisibility(4, (ArrayList) obj);
        return;
      case 5:
        ((DeferredTask) obj).execute();
        return;
      case 6:
        androidx.fragment.app.I1 fragment = (androidx.fragment.app.I1) obj;
        /**
         * The fragment's dismiss listener is called with the fragment's own dialog.
         */
        fragment.mOnDismissListener.onDismiss(fragment.mDialog);
        return;
      case 7:
        DropDownListView dropDownListView = (DropDownListView) obj;
        /**
         * hoverRunnable is cleared before the drawable state is refreshed, so the refresh no
         * longer sees a pending hover.
         */
        dropDownListView.hoverRunnable = null;
        dropDownListView.drawableStateChanged();
        return;
      case 8:
        FastScrollIndicator indicator = (FastScrollIndicator) obj;
        /**
         * Only states 1 and 2 start a fade-out, and state 1 first cancels the animator that is
         * already running. The fade goes from the current animated value to 0 over 500 ms. For
         * example, a fade-in stopped at 0.6 animates 0.6 → 0 and does not jump. State 3 marks the
         * fade-out as under way.
         */
        int state = indicator.animationState;
        ValueAnimator valueAnimator = indicator.fadeAnimator;
        if (state != 1) {
          if (state != 2) {
            return;
          }
        } else {
          valueAnimator.cancel();
        }
        indicator.animationState = 3;
        valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
        valueAnimator.setDuration(500);
        valueAnimator.start();
        return;
      case 9:
        ((androidx.fragment.app.l1) obj).O1();
        return;
      case 10:
        ((androidx.fragment.app.l5) obj).O6(true);
        return;
      case 11:
        ((LoaderSession) obj).onLoaderReleased();
        return;
      case 12:
        BrowserClient browserClient = (BrowserClient) obj;
        /**
         * The connection is removed by the binder of the callbacks' messenger, the key under which
         * it is stored in the service's connections.
         */
        browserClient.service.connections.remove(((Messenger) browserClient.callbacks.messenger).getBinder());
        return;
      case 13:
        /**
         * Case 13 runs the wrapped task and swallows any Exception; Errors still propagate.
         */
        try {
          ((Runnable) obj).run();
          return;
        } catch (Exception ignored) {
          return;
        }
      case 14:
        ((StaggeredGridLayoutManager) obj).l10();
        return;
      case 15:
        /**
         * Case 15 drains the scheduler. Each task is taken under the scheduler's lock but run
         * outside it, so other threads can queue work meanwhile. The loop ends when nextTask
         * returns null.
         */
        TaskScheduler scheduler = (TaskScheduler) obj;
        while (true) {
          QueuedTask task;
          synchronized (scheduler) {
            task = scheduler.nextTask();
          }
          if (task == null) {
            return;
          }
          TaskExecutor taskExecutor = task.owner;
          boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
          // nanoTime stays -1 when FINE logging is off; it is only read when isLoggable is true.
          long nanoTime;
          if (isLoggable) {
            SchedulerBackend backend = taskExecutor.scheduler.backend;
            nanoTime = System.nanoTime();
            PendingState.log(task, taskExecutor, "starting");
          } else {
            nanoTime = -1L;
          }
          try {
            TaskScheduler.runTask(scheduler, task);
          } catch (Throwable th) {
            try {
              // Keep draining the queue on a fresh worker before rethrowing.
              ((ThreadPoolExecutor) scheduler.backend.executor).execute(this);
              throw th;
            } finally {
              if (isLoggable) {
                SchedulerBackend backend = taskExecutor.scheduler.backend;
                PendingState.log(task, taskExecutor,
                    "failed a run in ".concat(PendingState.formatDuration(System.nanoTime() - nanoTime)));
              }
            }
          }
          if (isLoggable) {
            SchedulerBackend backend = taskExecutor.scheduler.backend;
            PendingState.log(task, taskExecutor,
                "finished run in ".concat(PendingState.formatDuration(System.nanoTime() - nanoTime)));
          }
        }
      case 16:
        View iconView = ((TextInputLayout) obj).O2.l3;
        iconView.performClick();
        iconView.jumpDrawablesToCurrentState();
        return;
      case 17:
        ((Toolbar) obj).O7();
        return;
      case 18:
        /**
         * Case 18 rebuilds the panel-0 menu. Updates are paused while the menu is cleared and
         * refilled. If onCreatePanelMenu or onPreparePanel returns false, the menu is cleared
         * again so no half-built menu remains. The finally block resumes updates even when a
         * callback throws.
         */
        ToolbarMenuHost menuHost = (ToolbarMenuHost) obj;
        PanelCallback callback = menuHost.callback;
        Menu menu = menuHost.getMenu();
        ListItem listItem;
        if (menu instanceof ListItem) {
          listItem = (ListItem) menu;
        } else {
          listItem = null;
        }
        if (listItem != null) {
          listItem.pauseUpdates();
        }
        try {
          menu.clear();
          if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
            menu.clear();
          }
        } finally {
          if (listItem != null) {
            listItem.resumeUpdates();
          }
        }
        return;

// ----
      case 20:
        ((DragHelper) obj).setDragState(0);
        return;
      case 21:
        List items = ((PendingRequest) obj).items;
        if (items != null) {
          items.isEmpty();
        }
        throw null;
      case 22:
        /**
         * Case 22 logs an event with code 223 only when there is session state, and calls finish
         * in every case.
         */
        SessionAnalytics analytics = (SessionAnalytics) obj;
        SessionState sessionState = analytics.sessionState;
        if (sessionState != null) {
          AnalyticsEvent sessionEvent = (AnalyticsEvent) analytics.eventFactory.newEvent(sessionState).build();
          analytics.eventLogger.log(sessionEvent, 223);
        }
        analytics.finish();
        return;
      default:
        /**
         * The default case reports feature usage. With nothing detected it does nothing. A report
         * is due when none was ever made, or when the interval has passed. The interval is 1 day
         * (86,400,000 ms) if the detected set differs from the reported one, otherwise 2 days. For
         * example, last 1,000,000 and now 90,000,000 give 89,000,000, which is due only when the
         * sets differ.
         */
        FeatureUsageReporter reporter = (FeatureUsageReporter) obj;
        if (reporter.detectedFeatures.isEmpty()) {
          return;
        }
        HashSet reportedFeatures = reporter.reportedFeatures;
        HashSet detectedFeatures = reporter.detectedFeatures;
        long reportInterval = true != reportedFeatures.equals(detectedFeatures) ? 86400000L : 172800000L;
        long currentTimeMillis = Preconditions.checkNotNull(reporter.clock).currentTimeMillis();
        long lastReportTime = reporter.lastReportTime;
        if (lastReportTime == 0 || currentTimeMillis - lastReportTime >= reportInterval) {
          FeatureUsageReporter.LOG.d("Upload the feature usage report.");
          // Metadata (app identifier and version) and the detected features are wrapped into one
          // event logged with code 243. copyOnWrite precedes each setter on its builder.
          MessageBuilder mBuilder = ReportMetadata.newBuilder();
          String appIdentifier = FeatureUsageReporter.appIdentifier;
          mBuilder.copyOnWrite();
          ReportMetadata.setAppIdentifier((ReportMetadata) mBuilder.instance, appIdentifier);
          mBuilder.copyOnWrite();
          ReportMetadata.setVersion((ReportMetadata) mBuilder.instance, reporter.version);
          ReportMetadata metadata = (ReportMetadata) mBuilder.build();
          ArrayList features = new ArrayList();
          features.addAll(detectedFeatures);
          MessageBuilder mBuilder2 = ProtoSettings.newBuilder();
          mBuilder2.copyOnWrite();
          ProtoSettings.addAllItems((ProtoSettings) mBuilder2.instance, features);
          mBuilder2.copyOnWrite();
          ProtoSettings.setMetadata((ProtoSettings) mBuilder2.instance, metadata);
          ProtoSettings protoSettings = (ProtoSettings) mBuilder2.build();
          MessageBuilder mBuilder3 = AnalyticsEvent.newBuilder();
          mBuilder3.copyOnWrite();
          AnalyticsEvent.setFeatureUsage((AnalyticsEvent) mBuilder3.instance, protoSettings);
          AnalyticsEvent usageEvent = (AnalyticsEvent) mBuilder3.build();
          reporter.eventLogger.log(usageEvent, 243);
          SharedPreferences sharedPreferences = reporter.prefs;
          SharedPreferences.Editor editor = sharedPreferences.edit();
          // When the sets differ, the reported set becomes a copy of the detected set, and each
          // feature's stored timestamp is moved under its reported key.
          if (!reportedFeatures.equals(detectedFeatures)) {
            reportedFeatures.clear();
            reportedFeatures.addAll(detectedFeatures);
            // Move each feature's timestamp to its "reported" key.
            for (UsageFeature feature : (HashSet<UsageFeature>) reportedFeatures) {
              String featureKey = Integer.toString(feature.featureId);
              String sourceKey = JsonUtils.concat("feature_usage_timestamp_reported_feature_", featureKey);
              // The source key is the reported key if it already exists, otherwise the detected
              // key. When the source key is already the reported key nothing moves. A missing
              // timestamp reads as 0, so its key is only removed.
              if (!sharedPreferences.contains(sourceKey)) {
                sourceKey = JsonUtils.concat("feature_usage_timestamp_detected_feature_", featureKey);
              }
              String reportedKey = JsonUtils.concat("feature_usage_timestamp_reported_feature_", featureKey);
              if (!TextUtils.equals(sourceKey, reportedKey)) {
                long timestamp = sharedPreferences.getLong(sourceKey, 0L);
                editor.remove(sourceKey);
                if (timestamp != 0) {
                  editor.putLong(reportedKey, timestamp);
                }
              }
            }
          }
          // The report time is kept in memory and in preferences in the same edit as the key
          // moves; apply writes it asynchronously.
          reporter.lastReportTime = currentTimeMillis;
          editor.putLong("feature_usage_last_report_time", currentTimeMillis).apply();
          return;
        }
        return;
