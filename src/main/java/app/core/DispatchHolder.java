/*
 * One holder tagged by an int kind and carrying an untyped payload implements many callback
 * interfaces. Each method casts payload to the type it expects and, where one method serves
 * several behaviours, switches on kind. Media code uses it for codec scoring, refresh timing, cue
 * delivery, track changes, extractor creation and seek conversion. Transport code uses it to post
 * gzip JSON batches over HTTP and to run work on a local SQLite event store. Input code uses it to
 * commit received content. Callers must pair each kind with the payload type its branch casts to,
 * or a ClassCastException follows.
 */
package app.core;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;

import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DispatchHolder implements CodecScorer, DisplayChangeListener, BinarySearchSeeker.SeekTimestampConverter, ValueConsumer, ValueFunction, ListenerEvent, ProgressiveMediaExtractor.Factory, GuardedSection, SuccessCallback {
    /**
     * Selects the branch inside accept, invoke, execute and onSuccess; values no case names fall
     * to each switch's default.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its runtime type must match what the branch chosen by kind
     * casts it to.
     */
    public final Object payload;

    public DispatchHolder(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Keeps only obj and i; the analytics argument is not stored.
     */
    public DispatchHolder(AnalyticsSource analytics, Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Fixes kind at 4, whose invoke branch leaves the recorder unchanged.
     */
    public DispatchHolder(AnalyticsSource analytics, Object obj, long j) {
        this.kind = 4;
        this.payload = obj;
    }

    /**
     * Fixes kind at 2 and keeps only the load data, so invoke copies its data type into the
     * recorder.
     */
    public DispatchHolder(AnalyticsSource analytics, LoaderStats loaderStats, LoadData loadData, IOException iOException, boolean z) {
        this.kind = 2;
        this.payload = loadData;
    }

    /**
     * Scores 1 when the codec's mime type equals the format's sample mime type or CodecUtil's
     * alternative for it, and the codec reports the format as supported with the false flag;
     * otherwise 0.
     */
    @Override
    public int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        TrackFormat format = (TrackFormat) this.payload;
        String mimeType = codecInfo.mimeType;
        if ((mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecUtil.alternativeMimeType(format)))
                && codecInfo.isFormatSupported(format, false)) {
            return 1;
        }
        return 0;
    }

    public void updateRefreshRate(Display display) {
        FrameRateController frameRateController = (FrameRateController) this.payload;
        frameRateController.getClass();
        if (display != null) {
            // Frame period in nanoseconds; at 60 Hz, 1e9 / 60 truncates to 16666666.
            long ns = (long) (1000000000.0 / ((double) display.getRefreshRate()));
            frameRateController.renderTime = ns;
            // lastFrameTime is 80% of the period: 16666666 * 80 / 100 gives 13333332 ns.
            frameRateController.lastFrameTime = (ns * 80L) / 100L;
            return;
        }
        // With no display, both fields get the same fixed value instead of derived timings.
        LogHelper.logMessage("Unable to query display refresh rate");
        frameRateController.renderTime = -9223372036854775807L;
        frameRateController.lastFrameTime = -9223372036854775807L;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        switch (kind) {
            // Kind 21 passes the cues to a static SubtitleExtractor helper with the extractor
            // payload; every other kind adds them to a CueGroupBuilder payload.
            case 21:
                SubtitleExtractor.O0((SubtitleExtractor) this.payload, (CuesWithTiming) obj);
                return;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                ((CueGroupBuilder) this.payload).addCues(cuesWithTiming);
                return;
        }
    }

    /**
     * Posts one log batch as gzip JSON and returns a TimedUrl of status, redirect URL and wait.
     * dispatcher2 supplies the URL (first), an optional API key (second) and the batch (third).
     */
    public TimedUrl sendRequest(Dispatcher2 dispatcher2) throws IOException {
        UploadClient service = (UploadClient) this.payload;
        StringBuilder sb = new StringBuilder("Making request to: ");
        URL url = (URL) dispatcher2.first;
        sb.append((Object) url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s; the read timeout comes from the client.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(service.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed, so a 301, 302 or 307 comes back to the caller with its
        // Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) dispatcher2.second;
        // The key header is sent only when a key is given.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // A failure while connecting or writing the body returns a made-up status without reading
        // any response: 500 when the host is unreachable or unknown, 400 for encoding or other IO
        // errors.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // The nested blocks close the gzip stream and then the raw stream, attaching any
                // close failure as suppressed; closing gzip also writes its trailer.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    CompatWrapper encoder = service.dataEncoder;
                    LogBatch logBatch = (LogBatch) dispatcher2.third;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    SerializerRegistry registry = (SerializerRegistry) encoder.impl;
                    // Each request builds a fresh encoder context from the registry's overrides,
                    // serializers, fallback and flag, writing through the buffered gzip writer.
                    JsonEncoderContext context = new JsonEncoderContext(bufferedWriter, registry.overrides, registry.serializers, registry.fallbackSerializer, registry.enabled);
                    context.add(logBatch);
                    // finish and flush move buffered JSON into the gzip stream before it closes;
                    // without them the body would be cut short.
                    context.finish();
                    context.jsonWriter.flush();
                } catch (Throwable th5) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th) {
                        th5.addSuppressed(th);
                    }
                    throw th5;
                }
                gZIPOutputStream.close();
            } catch (Throwable th6) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th) {
                        th6.addSuppressed(th);
                    }
                }
                throw th6;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException e) {
            return new TimedUrl(500, null, 0L);
        } catch (UnknownHostException e2) {
            return new TimedUrl(500, null, 0L);
        } catch (DataEncodingException e3) {
            return new TimedUrl(400, null, 0L);
        } catch (IOException e4) {
            return new TimedUrl(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        httpURLConnection.getHeaderField("Content-Type");
        httpURLConnection.getHeaderField("Content-Encoding");
        // Only a 200 body is parsed, to read the wait time in milliseconds that the server asks
        // for.
        if (responseCode == 200) {
            InputStream inputStream = httpURLConnection.getInputStream();
            long j;
            try {
                // The body is unzipped only when the server labels it gzip.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    j = UploadResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis;
                } catch (Throwable th) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return new TimedUrl(responseCode, null, j);
        } else if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TimedUrl(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        } else {
            // Any other status returns with no URL and zero wait.
            return new TimedUrl(responseCode, null, 0L);
        }
    }

    @Override
    public final Object apply(Object obj) {
        return ((FragmentedMp4Extractor) this.payload).modifyTrack((Track) obj);
    }

    /**
     * Builds the session's extractor from the ExtractorsFactory payload through a static helper on
     * the progressive source factory.
     */
    @Override
    public final MediaExtractorAdapter createProgressiveMediaExtractor(PlayerSessionId playerSessionId) {
        return ProgressiveMediaSource.Factory.O0((ExtractorsFactory) this.payload, playerSessionId);
    }

    /**
     * Kinds 1 to 4 update a PlaybackStatsRecorder; kinds 7 to 12 and every unlisted kind forward
     * payload to a ParentalPinView callback.
     */
    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 1:
                PlaybackStatsRecorder recorder = (PlaybackStatsRecorder) obj;
                DecoderStats decoderStats = (DecoderStats) this.payload;
                // Counts add up across events; 3 dropped on top of an earlier 5 gives 8.
                recorder.droppedFrames = decoderStats.droppedCount + recorder.droppedFrames;
                recorder.renderedFrames += decoderStats.renderedCount;
                return;
            case 2:
                ((PlaybackStatsRecorder) obj).lastDataType = ((LoadData) this.payload).dataType;
                return;
            case 3:
                ((PlaybackStatsRecorder) obj).lastError = (PlaybackError) this.payload;
                return;
            case 4:
                ((PlaybackStatsRecorder) obj).getClass();
                return;
            case 7:
                ((ParentalPinView) obj).onDetailsChanged((MediaDetails) this.payload);
                return;
            case 8:
                ((ParentalPinView) obj).onSelectionChanged((TrackSelectionInfo) this.payload);
                return;
            case 9:
                ((ParentalPinView) obj).onAudioSettingsChanged((AudioSettings) this.payload);
                return;
            case 10:
                ((ParentalPinView) obj).onDetailsChanged(((PlayerSnapshot) this.payload).state.details);
                return;
            case 11:
                ((ParentalPinView) obj).onMetadata((MetadataBundle) this.payload);
                return;
            case 12:
                ((ParentalPinView) obj).onCues((List) this.payload);
                return;
            // Unlisted kinds such as 0, 5, 6 or 13 land here and are treated as track info.
            default:
                ((ParentalPinView) obj).onTrackInfo((TrackInfo) this.payload);
                return;
        }
    }

    /**
     * Runs one unit of event-store work chosen by kind. Each SQLite branch wraps its work in a
     * transaction that commits only when no exception escapes.
     */
    @Override
    public final Object execute() {
        Object source = this.payload;
        switch (this.kind) {
            case 23:
                HealthMetricsStore metricsStore = (HealthMetricsStore) source;
                LocalEventStore store = (LocalEventStore) metricsStore;
                store.getClass();
                int i = HealthMetrics.defaultValue;
                ContentHub sl = new ContentHub();
                sl.window = null;
                sl.entries = new ArrayList();
                sl.summary = null;
                sl.namespace = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // The cursor helper applies a RowCallback given hashMap and the new
                    // ContentHub; its result is what this branch returns.
                    HealthMetrics metrics = (HealthMetrics) LocalEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowCallback(store, hashMap, sl, 3));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            case 24:
                PersistentStore persistentStore = (PersistentStore) source;
                LocalEventStore store2 = (LocalEventStore) persistentStore;
                // Cutoff for expiry: with now at 10000 and a maximum age of 3000, events stamped
                // before 7000 are removed.
                long cutoff = store2.clock.getTime() - store2.config.maxAgeMs;
                SQLiteDatabase database2 = store2.getDatabase();
                database2.beginTransaction();
                int delete;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    // Per-transport counts are logged as MESSAGE_TOO_OLD drops before the delete,
                    // in the same transaction, so the drop log matches the rows removed.
                    Cursor rawQuery = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        while (rawQuery.moveToNext()) {
                            store2.recordDroppedEvents(rawQuery.getInt(0), DropReason.MESSAGE_TOO_OLD, rawQuery.getString(1));
                        }
                    } finally {
                        rawQuery.close();
                    }
                    delete = database2.delete("events", "timestamp_ms < ?", strArr);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return Integer.valueOf(delete);
            case 25:
                UploaderState uploaderState = (UploaderState) source;
                LocalEventStore store3 = (LocalEventStore) uploaderState.eventStore;
                SQLiteDatabase database3 = store3.getDatabase();
                database3.beginTransaction();
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so neither persists without the other.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    return null;
                } finally {
                    database3.endTransaction();
                }
            default:
                SchedulerInitializer initializer = (SchedulerInitializer) source;
                int i2 = 1;
                // Schedules each transport the transactional query returns, every call with the
                // same arguments 1 and false.
                for (TransportTarget transport : (Iterable<TransportTarget>) ((LocalEventStore) initializer.store).runInTransaction(new QueryFunction(2))) {
                    initializer.scheduler.schedule(transport, i2, false);
                }
                return null;
        }
    }

    /**
     * Commits received input content to the ContentView payload; returns true only when
     * performReceiveContent returns null.
     */
    public boolean performCommit(CompatWrapper contentInfo, int i, Bundle bundle) {
        ContentBuilder builder;
        // On API 25 and later with flag bit 1 set, permission is requested first, and any failure
        // returns false. The content info then goes into a copy of the extras, so the caller's
        // bundle stays unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((InputContentSource) contentInfo.impl).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentSource) contentInfo.impl).getContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clipData = new ClipData(((InputContentSource) contentInfo.impl).getDescription(), new ClipData.Item(((InputContentSource) contentInfo.impl).getContentUri()));
        // API 31 and later uses the platform-backed builder, older levels a legacy one; both get
        // source 2 and the same link and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new CompatWrapper(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
            builder = legacyBuilder;
        }
        builder.setLinkUri(((InputContentSource) contentInfo.impl).getLinkUri());
        builder.setExtras(bundle);
        return ViewContentHelper.performReceiveContent((ContentView) this.payload, builder.build()) == null;
    }

    @Override
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        // Both branches forward the result to the ResultHandler payload, so kind does not change
        // the outcome.
        switch (kind) {
            case 18:
                ((ResultHandler) this.payload).invoke(obj);
                return;
            default:
                ((ResultHandler) this.payload).invoke(obj);
                return;
        }
    }

    /**
     * Converts a seek time in microseconds to a sample number using the FLAC metadata payload.
     */
    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.payload).getSampleNumber(j);
    }
}
