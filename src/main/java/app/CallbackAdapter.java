/*
 * Bundles many unrelated callbacks into one class: each constructor fixes a kind code and a target
 * object, and every method casts target to the type it needs, so a method only works on an
 * instance built with a matching target and otherwise throws ClassCastException. The image-cache
 * methods build cache keys, check memory-cached bitmaps against the requested size and wrap hits
 * as results. The Cast session callbacks record the current session on a SessionTracker and log
 * analytics events, restoring or creating the analytics session as needed. Other methods write
 * framed message fields through an OutputWriter, show loaded bitmaps, forward loader and install
 * results, and dismiss a swiped view.
 */
package app;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaParser;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/** Shared implementation of several callbacks; {@link #kind} selects the behaviour where it differs. */
public final class CallbackAdapter implements ViewCallback, Observer, ResultCallback, Loader, Listener, Defaults, Sink, FrameCallback, zza, SessionManagerListener {
    /**
     * Set once by the constructor; zza is the only method that reads it, choosing ImageTarget
     * handling for 24 and ViewImageTarget handling for every other value.
     */
    public final int kind;
    /**
     * Public and mutable; each method casts it to its own expected type.
     */
    public Object target;

    /**
     * Kind 13 gets an empty LinkedHashSet, 18 a DefaultSubtitleParserFactory, and any other value
     * a ListenerSet, which is the type setLevel casts to.
     */
    public CallbackAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 13:
                this.target = new LinkedHashSet();
                return;
            case 18:
                this.target = new DefaultSubtitleParserFactory();
                return;
            default:
                this.target = new ListenerSet();
                return;
        }
    }

    /**
     * Stores the target unchecked, so the caller must pair the kind with the methods it will later
     * call.
     */
    public CallbackAdapter(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Kind 20: no core threads, no upper thread limit and a SynchronousQueue, so a task submitted
     * while no thread is idle starts a new thread, and threads idle for 60 seconds exit.
     */
    public CallbackAdapter(NamedThreadFactory threadFactory) {
        this.kind = 20;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Kind 5; getCacheValue and newCacheKey read the component holder stored here.
     */
    public CallbackAdapter(ComponentHolder holder, Dispatcher2 validator) {
        this.kind = 5;
        this.target = holder;
    }

    /**
     * Kind 15; from API 30 the target is an InsetsHelper that also keeps the view in its view
     * field, below that an ActionHolder.
     */
    public CallbackAdapter(View view) {
        this.kind = 15;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsHelper helper = new InsetsHelper(view);
            helper.view = view;
            this.target = helper;
            return;
        }
        this.target = new ActionHolder(view);
    }

    /**
     * Kind 27; pointing writer.wrapper back at this adapter lets writeGroup and writeMessage hand
     * the same adapter to codec.writeTo, so nested messages are written through the same writer.
     */
    public CallbackAdapter(OutputWriter writer) {
        this.kind = 27;
        Charset charset = EncodingDefaults.CHARSET;
        this.target = writer;
        writer.wrapper = this;
    }
    
    /**
     * Static, so target is not used; wraps the cached bitmap in a BitmapDrawable with the request
     * context's resources and copies metadata into the result.
     */
    public static ImageResult newResult(GaloisField chain, Request request, CacheKey key, MemoryResult value) {
        String diskCacheKey;
        Boolean bool;
        Bitmap bitmap = value.bitmap;
        Resources resources = request.context.getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        // Metadata values of the wrong type count as absent: the disk key becomes null and the
        // sampled flag false.
        Map map = value.metadata;
        Object diskKeyValue = map.get("coil#disk_cache_key");
        if (diskKeyValue instanceof String) {
            diskCacheKey = (String) diskKeyValue;
        } else {
            diskCacheKey = null;
        }
        Object sampledValue = map.get("coil#is_sampled");
        if (sampledValue instanceof Boolean) {
            bool = (Boolean) sampledValue;
        } else {
            bool = null;
        }
        // For example, metadata holding the string "true" under the sampled key is not a Boolean,
        // so isSampled stays false.
        boolean isSampled = bool != null ? bool.booleanValue() : false;
        Bitmap.Config defaultConfig = BitmapDefaults.CONFIG;
        // True only when a chain is given and its placeholder flag is set.
        boolean placeholderCached = chain != null && chain.isPlaceholderCached;
        return new ImageResult(drawable, request, 1, key, diskCacheKey, isSampled, placeholderCached);
    }

    /**
     * Target must be a CacheEditor. The commit and the lookup share the cache lock so no other
     * thread can change the entry between them; returns null when the key has no entry after the
     * commit.
     */
    public DiskSnapshot commitAndGet() {
        CacheEditor editor = (CacheEditor) this.target;
        DiskCache cache = (DiskCache) editor.cache;
        DiskCacheEntry entry;
        synchronized (cache) {
            editor.complete(true);
            entry = cache.get(((EditorEntry) editor.entry).key);
        }
        if (entry != null) {
            return new DiskSnapshot(entry);
        }
        return null;
    }

    @Override
    public void execute() {
        ((androidx.fragment.app.l7) this.target).O0();
    }

    /**
     * Reports the current default display once, right away; target must be a WindowManager.
     */
    @Override
    public void register(DispatchHolder listener) {
        listener.onDisplayChanged(((WindowManager) this.target).getDefaultDisplay());
    }

    /**
     * Register keeps no reference to the listener, so there is nothing to release.
     */
    @Override
    public void unregister() {
    }

    /**
     * Returns null when the request's memory policy disables reads, when the memory cache is
     * absent, when neither the strong nor the weak cache has the key, or when the hit fails the
     * config and size checks below.
     */
    public MemoryResult getCacheValue(Request request, CacheKey key, Size size, int scale) {
        MemoryResult result;
        if (!JsonUtils.isReadEnabled(request.memoryCachePolicy)) {
            return null;
        }
        ComponentHolder holder = (ComponentHolder) this.target;
        ImageCaches caches = (ImageCaches) holder.memoryCacheLazy.getValue();
        boolean valid;
        if (caches != null) {
            result = caches.strongCache.get(key);
            if (result == null) {
                result = caches.weakCache.get(key);
            }
        } else {
            result = null;
        }
        if (result != null) {
            Bitmap bitmap = result.bitmap;
            Bitmap.Config config = bitmap.getConfig();
            // A bitmap with no reported config is checked as ARGB_8888.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // Leaving this block early means the cached bitmap already fits the requested size.
            check:
            {
                if (Dispatcher2.isValidConfig(request, config)) {
                    Map map = result.metadata;
                    Object sampledValue = map.get("coil#is_sampled");
                    Boolean bool = null;
                    if (sampledValue instanceof Boolean) {
                        bool = (Boolean) sampledValue;
                    }
                    boolean isSampled = bool != null ? bool.booleanValue() : false;
                    // With Size.EMPTY the caller wants the full image, so a sampled (reduced)
                    // bitmap is rejected.
                    if (Intrinsics.areEqual(size, Size.EMPTY)) {
                        valid = !isSampled;
                    } else {
                        // When the key carries a transformation size, only an exact string match
                        // with the requested size passes.
                        String transformationSize = (String) key.extras.get("coil#transformation_size");
                        if (transformationSize != null) {
                            valid = transformationSize.equals(size.toString());
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            Dimension widthDimension = size.width;
                            // A non-pixel dimension counts as unbounded (Integer.MAX_VALUE).
                            int dstWidth = widthDimension instanceof PixelSize ? ((PixelSize) widthDimension).px : Integer.MAX_VALUE;
                            Dimension heightDimension = size.height;
                            int dstHeight = heightDimension instanceof PixelSize ? ((PixelSize) heightDimension).px : Integer.MAX_VALUE;
                            double multiplier = CommonUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale);
                            boolean allowInexact = RequestValidator.allowInexactSize(request);
                            // Inexact mode caps the multiplier at 1 so the bitmap is never assumed
                            // enlarged; one side landing within 1 px of its target is enough. With
                            // a multiplier of 0.5, a 200-px width scales to 100 and matches a
                            // 100-px target.
                            if (allowInexact) {
                                double downsample = multiplier > 1.0d ? 1.0d : multiplier;
                                if (Math.abs(dstWidth - (((double) width) * downsample)) <= 1.0d || Math.abs(dstHeight - (((double) height) * downsample)) <= 1.0d) {
                                    valid = true;
                                    break check;
                                }
                            } else if ((dstWidth == Integer.MIN_VALUE || dstWidth == Integer.MAX_VALUE || Math.abs(dstWidth - width) <= 1) && (dstHeight == Integer.MIN_VALUE || dstHeight == Integer.MAX_VALUE || Math.abs(dstHeight - height) <= 1)) {
                                valid = true;
                                break check;
                            }
                            // Other cases fail when exact size is required and the multiplier is
                            // not 1, or when the bitmap would be enlarged after sampling; for
                            // example an inexact request with multiplier 2.0 passes only if the
                            // bitmap was not sampled.
                            valid = !((multiplier != 1.0d && !allowInexact) || (multiplier > 1.0d && isSampled));
                        }
                    }
                } else {
                    valid = false;
                }
            }
            if (valid) {
                return result;
            }
            return null;
        }
        return null;
    }

    /**
     * An explicit memory cache key on the request wins; otherwise the base key comes from the
     * first registered keyer that accepts the data and returns non-null, and null is returned if
     * none does.
     */
    public CacheKey newCacheKey(Request request, Object data, Options options, EventListener listener) {
        CacheKey memoryCacheKey = request.memoryCacheKey;
        if (memoryCacheKey != null) {
            return memoryCacheKey;
        }
        List keyers = ((ComponentHolder) this.target).registry.keyers;
        int size = keyers.size();
        int index = 0;
        String base;
        while (true) {
            if (index >= size) {
                base = null;
                break;
            }
            KeyerEntry entry = (KeyerEntry) keyers.get(index);
            Keyer keyer = (Keyer) entry.keyer;
            // isAssignableFrom lets a keyer registered for a supertype match, so list order
            // decides between overlapping keyers.
            if (((Class) entry.type).isAssignableFrom(data.getClass())) {
                base = keyer.key(data, options);
                if (base != null) {
                    break;
                }
            }
            index++;
        }
        if (base == null) {
            return null;
        }
        Map parameters = request.parameters.entries;
        Map extras;
        if (parameters.isEmpty()) {
            extras = MapConstants.EMPTY;
        } else {
            extras = new LinkedHashMap<>();
            Iterator iterator = parameters.entrySet().iterator();
            if (iterator.hasNext()) {
                // Parameter values cannot be converted to cache key entries.
                ((Map.Entry) iterator.next()).getValue().getClass();
                throw new ClassCastException();
            }
        }
        // Dereferences the transformation list, so a null list throws NullPointerException here.
        request.transformations.getClass();
        // With no extras the key holds only the base string; otherwise the extras go into a new
        // LinkedHashMap in the same order.
        if (extras.isEmpty()) {
            return new CacheKey(base);
        }
        LinkedHashMap map = new LinkedHashMap<>(extras);
        return new CacheKey(base, map);
    }

    /**
     * The error is always logged but is posted to listeners only when the dispatcher has a
     * handler.
     */
    public void onAudioError(Exception exception) {
        CommonUtils.logError("Audio sink error", exception);
        EventDispatcher dispatcher = ((AudioSinkHolder) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.target;
        if (handler != null) {
            handler.post(new AudioErrorTask(dispatcher, exception, 4));
        }
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    /**
     * The initialized flag is read under Assertions.LOCK; when it is unset the callback gets an
     * IOException whose cause is a ConcurrentModificationException.
     */
    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        InitializationCallback callback = (InitializationCallback) this.target;
        boolean initialized;
        synchronized (Assertions.LOCK) {
            initialized = Assertions.initialized;
        }
        if (initialized) {
            callback.onInitialized();
        } else {
            callback.onInitializationFailed(new IOException(new ConcurrentModificationException()));
        }
    }

    @Override
    public LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException exception, int errorCount) {
        InitializationCallback callback = (InitializationCallback) this.target;
        if (callback != null) {
            callback.onInitializationFailed(exception);
        }
        return LoadErrorActions.DONT_RETRY;
    }

    @Override
    public void onResult(int i, Serializable serializable) {
        // Codes 6 to 8 carry the failure cause.
        if (i == 6 || i == 7 || i == 8) {
            Throwable cause = (Throwable) serializable;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * The ended, resume-failed and start-failed callbacks all store the session and then close
     * tracking with the reason code.
     */
    @Override
    public void onSessionEnded(Session session, int i) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = (CastSession) session;
        SessionTracker.endSession(tracker, i);
    }

    @Override
    public void onSessionEnding(Session session) {
        ((SessionTracker) this.target).castSession = (CastSession) session;
    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = (CastSession) session;
        SessionTracker.endSession(tracker, i);
    }

    /**
     * Needs an analytics session to exist and throws otherwise; logs event 227 with the flag set
     * to wasSuspended, then schedules an update and starts the timer.
     */
    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        SessionTracker.LOGGER.d("onSessionResumed with wasSuspended = %b", Boolean.valueOf(wasSuspended));
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = castSession;
        tracker.updateDeviceInfo();
        Preconditions.checkNotNull(tracker.analyticsSession);
        EventBuilder builder = tracker.eventFactory.newBuilder(tracker.analyticsSession);
        ContextWrapper2 settings = SettingsMessage.newBuilder(builder.getSettings());
        settings.copyOnWrite();
        SettingsMessage.setFlag((SettingsMessage) settings.instance, wasSuspended);
        builder.copyOnWrite();
        SessionEvent.setSettings((SessionEvent) builder.instance, (SettingsMessage) settings.build());
        tracker.eventLogger.log((SessionEvent) builder.build(), 227);
        SessionTracker.scheduleUpdate(tracker);
        tracker.startTimer();
    }

    /**
     * Keeps the current analytics session if it is valid for this session id, otherwise tries one
     * restored from preferences, and creates a new one when neither is valid; it then logs event
     * 226 with start reason 10 and the flag set.
     */
    @Override
    public void onSessionResuming(Session session, String str) {
        CastSession castSession = (CastSession) session;
        SessionTracker.LOGGER.d("onSessionResuming with sessionId = %s", str);
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = castSession;
        boolean switcherEnabled = false;
        if (tracker.isSessionValid(str)) {
            SessionTracker.LOGGER.d("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Preconditions.checkNotNull(tracker.analyticsSession);
        } else {
            SharedPreferences sharedPreferences = tracker.preferences;
            AnalyticsClock clock = tracker.clock;
            AnalyticsSession analyticsSession = null;
            // Without preferences nothing is restored, and analyticsSession becomes null before
            // the validity check.
            if (sharedPreferences == null) {
                Logger sessionLogger = AnalyticsSession.LOGGER;
            } else {
                // Restore the previous session only when every stored field is present.
                AnalyticsSession restored = new AnalyticsSession(clock);
                restored.outputSwitcherEnabled = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                // The nesting makes application id, receiver metrics id, analytics session id,
                // event sequence number and receiver session id required; device capabilities,
                // model name and start type fall back to 0 or "" when missing.
                if (sharedPreferences.contains("application_id")) {
                    restored.applicationId = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        restored.receiverMetricsId = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            restored.analyticsSessionId = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                restored.eventSequenceNumber = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    restored.receiverSessionId = sharedPreferences.getString("receiver_session_id", "");
                                    restored.deviceCapabilities = sharedPreferences.getInt("device_capabilities", 0);
                                    restored.deviceModelName = sharedPreferences.getString("device_model_name", "");
                                    restored.startType = sharedPreferences.getInt("analytics_session_start_type", 0);
                                    analyticsSession = restored;
                                }
                            }
                        }
                    }
                }
            }
            tracker.analyticsSession = analyticsSession;
            if (tracker.isSessionValid(str)) {
                SessionTracker.LOGGER.d("Use the restored ApplicationAnalyticsSession if it is valid.");
                Preconditions.checkNotNull(tracker.analyticsSession);
                // Restoring id 41, for example, sets the counter to 42.
                AnalyticsSession.sessionCounter = tracker.analyticsSession.analyticsSessionId + 1;
            } else {
                SessionTracker.LOGGER.d("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                AnalyticsSession fresh = new AnalyticsSession(clock);
                // The counter is raised after the new session is built.
                AnalyticsSession.sessionCounter++;
                tracker.analyticsSession = fresh;
                Preconditions.checkNotNull(fresh);
                CastSession currentSession = tracker.castSession;
                // The switcher flag is true only when a cast session exists and zzl() returns
                // true.
                if (currentSession != null && currentSession.zzl()) {
                    switcherEnabled = true;
                }
                fresh.outputSwitcherEnabled = switcherEnabled;
                // The application id comes from the shared CastContext options; the receiver
                // session id is the one being resumed.
                Preconditions.checkNotNull(tracker.analyticsSession).applicationId = Preconditions.checkNotNull(CastContext.getSharedInstance()).getCastOptions().getReceiverApplicationId();
                Preconditions.checkNotNull(tracker.analyticsSession).receiverSessionId = str;
            }
        }
        Preconditions.checkNotNull(tracker.analyticsSession);
        EventBuilder builder = tracker.eventFactory.newBuilder(tracker.analyticsSession);
        // The settings are rebuilt twice: the first pass stores start reason 10 in the builder,
        // and the second starts from those stored settings, so the event ends up with both the
        // reason and the flag.
        ContextWrapper2 reasonSettings = SettingsMessage.newBuilder(builder.getSettings());
        reasonSettings.copyOnWrite();
        SettingsMessage.setStartReason((SettingsMessage) reasonSettings.instance, 10);
        builder.setSettings((SettingsMessage) reasonSettings.build());
        ContextWrapper2 flagSettings = SettingsMessage.newBuilder(builder.getSettings());
        flagSettings.copyOnWrite();
        SettingsMessage.setFlag((SettingsMessage) flagSettings.instance, true);
        builder.copyOnWrite();
        SessionEvent.setSettings((SessionEvent) builder.instance, (SettingsMessage) flagSettings.build());
        tracker.eventLogger.log((SessionEvent) builder.build(), 226);
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = (CastSession) session;
        SessionTracker.endSession(tracker, i);
    }

    /**
     * Writes to the analytics session directly, so one must already exist (normally made by
     * onSessionStarting); logs event 222, then schedules an update and starts the timer.
     */
    @Override
    public void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        SessionTracker.LOGGER.d("onSessionStarted with sessionId = %s", str);
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = castSession;
        tracker.updateDeviceInfo();
        AnalyticsSession analyticsSession = tracker.analyticsSession;
        analyticsSession.receiverSessionId = str;
        SessionEvent event = (SessionEvent) tracker.eventFactory.newBuilder(analyticsSession).build();
        tracker.eventLogger.log(event, 222);
        SessionTracker.scheduleUpdate(tracker);
        tracker.startTimer();
    }

    /**
     * A new analytics session is always created, even when one is active; start type 1 adds start
     * reason 17 before event 221 is logged.
     */
    @Override
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        SessionTracker.LOGGER.d("onSessionStarting");
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = castSession;
        if (tracker.analyticsSession != null) {
            SessionTracker.LOGGER.w("Start a session while there's already an active session. Create a new one.");
        }
        tracker.createSession();
        EventBuilder builder = tracker.eventFactory.newBuilder(tracker.analyticsSession);
        if (tracker.analyticsSession.startType == 1) {
            ContextWrapper2 settings = SettingsMessage.newBuilder(builder.getSettings());
            settings.copyOnWrite();
            SettingsMessage.setStartReason((SettingsMessage) settings.instance, 17);
            builder.setSettings((SettingsMessage) settings.build());
        }
        tracker.eventLogger.log((SessionEvent) builder.build(), 221);
    }

    /**
     * Logs event 225 built from the suspend reason, schedules an update, then removes any pending
     * posts of updateRunnable from the handler.
     */
    @Override
    public void onSessionSuspended(Session session, int i) {
        CastSession castSession = (CastSession) session;
        SessionTracker.LOGGER.d("onSessionSuspended with reason = %d", Integer.valueOf(i));
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.castSession = castSession;
        tracker.updateDeviceInfo();
        Preconditions.checkNotNull(tracker.analyticsSession);
        tracker.eventLogger.log(tracker.eventFactory.buildEvent(tracker.analyticsSession, i), 225);
        SessionTracker.scheduleUpdate(tracker);
        tracker.handler.removeCallbacks(tracker.updateRunnable);
    }

    /**
     * Target must be a MediaParser.InputReader; the read is delegated through a wrapper.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) {
        MediaParser.InputReader reader = (MediaParser.InputReader) this.target;
        int sdkInt = PlatformInfo.SDK_INT;
        return MediaParserUtils.read(MediaParserUtils.wrap(reader), buffer, offset, length);
    }

    /**
     * True adds i to the ListenerSet; false leaves the set unchanged.
     */
    public void setLevel(int i, boolean z) {
        ListenerSet listeners = (ListenerSet) this.target;
        if (z) {
            listeners.add(i);
        } else {
            listeners.getClass();
        }
    }

    /**
     * Protocol-buffer group encoding: a start-group tag (wire type 3), the message body, then an
     * end-group tag (wire type 4) with the same field number.
     */
    public void writeGroup(int i, Object obj, MessageCodec codec) {
        Message message = (Message) obj;
        OutputWriter writer = (OutputWriter) this.target;
        writer.writeTag(i, 3);
        codec.writeTo(message, writer.wrapper);
        writer.writeTag(i, 4);
    }

    /**
     * Length-delimited encoding: tag (i << 3) | 2, so field 5 gives 42, then the serialized size,
     * then the body; the size has to be known first because it precedes the bytes.
     */
    public void writeMessage(int i, Object obj, MessageCodec codec) {
        Message message = (Message) obj;
        OutputWriter writer = (OutputWriter) this.target;
        writer.writeVarint32((i << 3) | 2);
        writer.writeVarint32(message.getSerializedSize(codec));
        codec.writeTo(message, writer.wrapper);
    }

    /**
     * A null bitmap is ignored. Kind 24 only sets the image; other kinds hide the placeholder
     * (INVISIBLE), show the image view (VISIBLE), set the bitmap and then notify the listener.
     */
    @Override
    public void zza(Bitmap bitmap) {
        switch (this.kind) {
            case 24:
                if (bitmap != null) {
                    ((ImageTarget) this.target).imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            default:
                if (bitmap != null) {
                    ViewImageTarget imageTarget = (ViewImageTarget) this.target;
                    View view = imageTarget.placeholder;
                    if (view != null) {
                        view.setVisibility(4);
                    }
                    imageTarget.imageView.setVisibility(0);
                    imageTarget.imageView.setImageBitmap(bitmap);
                    ImageListener listener = imageTarget.listener;
                    if (listener != null) {
                        listener.zza();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Returns false when the behaviour refuses the view. Otherwise it shifts the view one width
     * off-screen, makes it transparent and notifies the listener.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        WeakHashMap animatorMap = ViewCompat.animatorMap;
        // Layout direction 1 is right-to-left.
        boolean rtl = ViewIds.getLayoutDirection(view) == 1;
        int direction = swipeDismissBehavior.swipeDirection;
        // Direction 0 in RTL or 1 in LTR moves left by the width; all other cases move right, for
        // example direction 0 in LTR.
        view.offsetLeftAndRight(((direction == 0 && rtl) || (direction == 1 && !rtl)) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        if (swipeDismissBehavior.listener != null) {
            swipeDismissBehavior.listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Only kind is set; target stays null until assigned.
     */
    public CallbackAdapter(int i, boolean z) {
        this.kind = i;
    }
}
