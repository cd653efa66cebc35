// Library members moved unchanged out of DispatchRunnable2.java (R8 merged library runnables: androidx work
// SerialExecutor, media3 ExoPlayer internals (analytics, DRM sessions, player messages, progressive media, texture
// view), datatransport JobInfoSchedulerService, Cast NetworkStateMonitor, profileinstaller, emoji2/core font
// callback, androidyoutubeplayer YouTubePlayerBridge). Their types are library internals that are not on the class
// path. This file is never compiled.
package app.core;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.quarobex.latinchanneltviptvboxOne.LoginActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityTvBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

// ----
        // Long.MIN_VALUE + 1 marks an unset time; it stays unset unless case 4 computes a
        // position, and case 12 compares durations against the same value.
        long timeUs = -9223372036854775807L;

// ----
            case 0: {
                // Case 0 runs a task queued on the serial executor. `scheduleNext` sits in a
                // `finally` block so the executor still moves to its next queued task when this
                // task throws. Without it, one failing task would stall the whole queue.
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.payload;
                serialExecutor.getClass();
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 1: {
                // Case 1 reports an analytics event with code 1013. Its event time comes from the
                // period that `periodTracker` holds as playing.
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                Metadata metadata = (Metadata) this.payload;
                dispatcher.getClass();
                synchronized (metadata) {
                }
                AudioListener audioListener = (AudioListener) dispatcher.holder;
                // Reading the field makes sure the class is initialized.
                int i = Util2.INIT_MARKER;
                PlayerComponentListener componentListener = (PlayerComponentListener) audioListener;
                AnalyticsEventCollector collector = (AnalyticsEventCollector) componentListener.player.I5;
                collector.sendEvent(collector.eventTimeFor((TrackIdentity) collector.periodTracker.playingPeriod), 1013, new IndexedEvent(5));
                break;
            }
            case 2: {
                TextOption option = (TextOption) this.payload;
                // Case 2 passes the text option to the event dispatcher of the audio renderer
                // reached through the delegating adapter.
                AudioEventDispatcher dispatcher = ((AudioRenderer) ((DelegatingAdapter) this.target).target).eventDispatcher;
                Handler handler = (Handler) dispatcher.handler;
                // With no handler the option is dropped. Nothing is queued and no error is raised.
                if (handler != null) {
                    handler.post(new AudioEventRunnable(dispatcher, option, 2));
                }
                break;
            }
            case 3: {
                // Case 3 acquires a DRM session for a session reference.
                SessionReference reference = (SessionReference) this.target;
                SessionManager manager = reference.manager;
                // A session is acquired only while the manager's `prepareCount` is non-zero and
                // this reference has not been released. Otherwise nothing happens, and the
                // reference is not added to `sessionReferences`.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    // Calling `getClass` on a null looper throws NullPointerException, so the
                    // acquire below never runs with a missing playback looper.
                    looper.getClass();
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, (AudioFormat) this.payload, false);
                    manager.sessionReferences.add(reference);
                    break;
                }
                break;
            }
            case 4: {
                // Case 4 applies a playback info update on the player. It subtracts
                // `operationAcks` from `OlO`. For example, 3 pending minus 1 acked leaves 2, and
                // the update is then only partly recorded.
                androidx.media3.exoplayer.O0 player = (androidx.media3.exoplayer.O0) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                int i2 = player.OlO - update.operationAcks;
                player.OlO = i2;
                // The discontinuity reason and flag are kept across partial updates. They are used
                // once the count reaches zero.
                if (update.positionDiscontinuity) {
                    player.Oll = update.discontinuityReason;
                    player.OlI = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.Ol0 = update.playWhenReadyChangeReason;
                }
                // Only when `OlO` reaches zero is the full playback info applied and passed to
                // `IOl`.
                if (i2 == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, `lIl` is reset to -1 and
                    // `lII` to 0.
                    if (!player.lIO.timeline.isEmpty() && timeline.isEmpty()) {
                        player.lIl = -1;
                        player.lII = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((ConcatenatedTimeline) timeline).timelines);
                        // The concatenated timeline must have exactly one child per entry in `I4`.
                        // Child i is then stored in holder i, so their order must match.
                        Assertions.checkState(asList.size() == player.I4.size());
                        for (int i3 = 0; i3 < asList.size(); i3++) {
                            ((SourceTimelineHolder) player.I4.get(i3)).timeline = (Timeline) asList.get(i3);
                        }
                    }
                    boolean positionChanged = false;
                    if (player.OlI) {
                        // `positionChanged` is true unless the update keeps the same period id and
                        // its `durationUs` equals `positionUs` of the current playback info.
                        positionChanged = (update.playbackInfo.mediaPeriodId.equals(player.lIO.mediaPeriodId) && update.playbackInfo.durationUs == player.lIO.positionUs) ? false : true;
                        if (positionChanged) {
                            // For a non-empty timeline and a period id without a group, the window
                            // time is the update's `durationUs` plus the period's
                            // `positionInWindowUs`. For example, 2,000,000 plus 500,000 gives
                            // 2,500,000.
                            if (!timeline.isEmpty() && !update.playbackInfo.mediaPeriodId.hasGroup()) {
                                PlaybackState2 playbackState2 = update.playbackInfo;
                                TrackIdentity trackIdentity = playbackState2.mediaPeriodId;
                                long j = playbackState2.durationUs;
                                Object obj = trackIdentity.data;
                                Period period = player.l4;
                                timeline.getPeriodByUid(obj, period);
                                timeUs = j + period.positionInWindowUs;
                            } else {
                                timeUs = update.playbackInfo.durationUs;
                            }
                        }
                    }
                    // The flag is cleared before `IOl` runs, so the next update starts without a
                    // pending discontinuity.
                    player.OlI = false;
                    player.IOl(update.playbackInfo, 1, player.Ol0, positionChanged, player.Oll, timeUs, -1, false);
                    break;
                }
                break;
            }
            case 5: {
                // Case 5 delivers a player message to its target. `markAsProcessed(true)` runs in
                // `finally`, so the message counts as processed even when handling fails.
                PlayerInternal playerInternal = (PlayerInternal) this.target;
                PendingPlayerMessage message = (PendingPlayerMessage) this.payload;
                playerInternal.getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    break;
                } catch (PlaybackException e) {
                    PlayerLog.logEventWithError("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 6: {
                // Case 6 ends the job with `wantsReschedule` false, so the job scheduler does not
                // run it again.
                int i4 = JobInfoSchedulerService.l1;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                break;
            }

// ----
            case 9: {
                // Case 9 reads the monitor's current state and hands it to the listener on the
                // thread running this runnable.
                int state = ((NetworkStateMonitor) this.target).getState();
                ((StateListener) this.payload).onState(state);
                break;
            }

// ----
            case 11: {
                ((ProfileInstallerInitializer) this.target).getClass();
                // On API 28 and later the main-looper handler is asynchronous. On older versions a
                // plain main-looper handler is used.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // The bound is 1000, so `nextInt` is in 0 to 999. The delayed task then runs
                // between 5000 and 5999 ms after posting, for example 5000 + 437 = 5437 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new DelayedContextTask((Context) this.payload, 2), nextInt + 5000);
                break;
            }
            case 12: {
                // Case 12 installs the extractor's seek map. When `icyHeaders` is present, an
                // unseekable map with an unset duration is used in its place.
                LoadableMedia loadableMedia = (LoadableMedia) this.target;
                SeekMap seekMap = (SeekMap) this.payload;
                IcyHeaders icyHeaders = loadableMedia.icyHeaders;
                loadableMedia.seekMap = icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                // If the new map has no duration but the media already knows one, the map is
                // wrapped so that duration is kept.
                if (seekMap.getDurationUs() == -9223372036854775807L && loadableMedia.durationUs != -9223372036854775807L) {
                    loadableMedia.seekMap = new DurationSeekMap(loadableMedia, loadableMedia.seekMap);
                }
                loadableMedia.durationUs = loadableMedia.seekMap.getDurationUs();
                // Media counts as live only when its length is unknown and the extractor map
                // reports no duration. For example, an unknown length with an unset duration gives
                // `live` true.
                loadableMedia.live = (loadableMedia.lengthKnown || seekMap.getDurationUs() != -9223372036854775807L) ? false : true;
                loadableMedia.dataType = loadableMedia.live ? 7 : 1;
                // The listener receives the duration taken from the installed map, but the
                // seekable flag comes from the extractor's map.
                loadableMedia.listener.onSourceInfoRefreshed(loadableMedia.durationUs, seekMap.isSeekable(), loadableMedia.live);
                // Preparation is finished only once. Later seek map updates refresh source info
                // without preparing again.
                if (!loadableMedia.prepared) {
                    loadableMedia.maybeFinishPrepare();
                    break;
                }
                break;
            }
            case 13:
                ((Assertions) this.target).onTypefaceLoaded((Typeface) this.payload);
                break;
            case 14: {
                // Case 14 swaps in a surface built from the new texture. The fields are set and
                // every listener receives the new surface before the old texture and surface are
                // released.
                TextureView textureView = (TextureView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                SurfaceTexture surfaceTexture2 = textureView.surfaceTexture;
                Surface surface = textureView.surface;
                Surface surface2 = new Surface(surfaceTexture);
                textureView.surfaceTexture = surfaceTexture;
                textureView.surface = surface2;
                for (PlayerComponentListener listener : (CopyOnWriteArrayList<PlayerComponentListener>) textureView.listeners) {
                    listener.player.l10(surface2);
                }
                // The old texture and surface are null on the first call, so nothing is released
                // then.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    break;
                }
                break;
            }

// ----
            case 18: {
                // Case 18 stores the playback settings on the player and sends them as event 25 to
                // the listeners in `I3`.
                UploadRequest uploadRequest = (UploadRequest) this.target;
                PlaybackSettings playbackSettings = (PlaybackSettings) this.payload;
                uploadRequest.getClass();
                int i5 = Util2.INIT_MARKER;
                androidx.media3.exoplayer.O0 player = ((PlayerComponentListener) ((VideoListener) uploadRequest.listener)).player;
                player.ll0 = playbackSettings;
                PlaybackSettingsEvent settingsEvent = new PlaybackSettingsEvent(playbackSettings);
                player.I3.sendEvent(25, settingsEvent);
                break;
            }
            case 19: {
                // Case 19 records the audio format in `OI1` and reports analytics event 1017 at
                // the reading event time.
                UploadRequest uploadRequest2 = (UploadRequest) this.target;
                AudioFormat audioFormat = (AudioFormat) this.payload;
                uploadRequest2.getClass();
                int i6 = Util2.INIT_MARKER;
                VideoListener videoListener = (VideoListener) uploadRequest2.listener;
                videoListener.getClass();
                PlayerComponentListener componentListener2 = (PlayerComponentListener) videoListener;
                androidx.media3.exoplayer.O0 player = componentListener2.player;
                player.OI1 = audioFormat;
                AnalyticsEventCollector collector2 = (AnalyticsEventCollector) player.I5;
                collector2.sendEvent(collector2.readingEventTime(), 1017, new IndexedEvent(8));
                break;
            }
            case 20: {
                // Case 20 reports event 1020 with the metadata, timed at the playing period.
                UploadRequest uploadRequest3 = (UploadRequest) this.target;
                Metadata metadata2 = (Metadata) this.payload;
                uploadRequest3.getClass();
                synchronized (metadata2) {
                }
                VideoListener videoListener2 = (VideoListener) uploadRequest3.listener;
                int i7 = Util2.INIT_MARKER;
                PlayerComponentListener componentListener3 = (PlayerComponentListener) videoListener2;
                androidx.media3.exoplayer.O0 player = componentListener3.player;
                AnalyticsEventCollector collector3 = (AnalyticsEventCollector) player.I5;
                AnalyticsEventTime eventTime = collector3.eventTimeFor((TrackIdentity) collector3.periodTracker.playingPeriod);
                collector3.sendEvent(eventTime, 1020, new DispatchHolder(eventTime, metadata2, 1));
                // `OI1` is cleared only after the event has been sent.
                player.OI1 = null;
                break;
            }

// ----
            case 22:
                /**
                 * Kinds 22 to 25 each forward the payload, cast to the expected type, to the
                 * matching static method on `YouTubePlayerBridge`.
                 */
                YouTubePlayerBridge.O1((YouTubePlayerBridge) this.target, (PlayerConstants.PlaybackQuality) this.payload);
                break;
            case 23:
                YouTubePlayerBridge.O3((YouTubePlayerBridge) this.target, (PlayerConstants.PlaybackRate) this.payload);
                break;
            case 24:
                YouTubePlayerBridge.I0((YouTubePlayerBridge) this.target, (String) this.payload);
                break;
            case 25:
                YouTubePlayerBridge.l1((YouTubePlayerBridge) this.target, (PlayerConstants.PlayerError) this.payload);
                break;
            /**
             * Every kind not matched by an earlier case lands here and is treated as a player
             * state. A wrong payload type then fails with ClassCastException.
             */
            default:
                YouTubePlayerBridge.I2((YouTubePlayerBridge) this.target, (PlayerConstants.PlayerState) this.payload);
                break;

// ----

    // The evaluation is not needed to apply the new format.
    public DispatchRunnable2(UploadRequest uploadRequest, AudioFormat audioFormat, ReuseEvaluation evaluation) {
        // Kind 19 selects the case that applies the audio format to the player's listener.
        this.kind = 19;
        this.target = uploadRequest;
        this.payload = audioFormat;
    }
