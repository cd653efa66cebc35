// Library members moved unchanged out of MediaUtils.java: media3 MetadataDecoderFactory.DEFAULT (its decoder
// factory and support check), an audio bit-rate table, and R8-merged library singletons (TYPE_* instances used as
// Kotlin Unit / coroutine context keys / OkHttp authenticators / coil NullRequestData by library copies).
// The class declaration was: public class MediaUtils implements MetadataDecoderFactory, DecoderProvider.
// This file is never compiled.
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;
import androidx.media3.extractor.metadata.icy.IcyDecoder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder;

import com.quarobex.latinchanneltviptvboxOne.R;

// ----
/**
 * Instances differ only by type; one shared instance exists per type value. The class also acts as
 * the metadata decoder factory for the five MIME types listed below.
 */
public class MediaUtils implements MetadataDecoderFactory, DecoderProvider {
    public static final MediaUtils TYPE_1;
    public static final MediaUtils TYPE_10;
    public static final MediaUtils TYPE_11;
    public static final MediaUtils TYPE_12;
    public static final MediaUtils TYPE_13;
    public static final MediaUtils TYPE_14;
    public static final MediaUtils TYPE_15;
    public static final MediaUtils TYPE_16;
    public static final MediaUtils TYPE_17;
    public static final MediaUtils TYPE_18;
    public static final MediaUtils TYPE_19;
    public static final MediaUtils TYPE_2;
    public static final MediaUtils TYPE_20;
    public static final MediaUtils TYPE_21;
    public static final MediaUtils TYPE_22;
    public static final MediaUtils TYPE_23;
    public static final MediaUtils TYPE_24;
    public static final MediaUtils TYPE_25;
    public static final MediaUtils TYPE_26;
    public static final MediaUtils TYPE_27;
    public static final MediaUtils TYPE_28;
    public static final MediaUtils TYPE_29;
    public static final MediaUtils TYPE_3;
    public static final MediaUtils TYPE_4;
    public static final MediaUtils TYPE_5;
    public static final MediaUtils TYPE_6;
    public static final MediaUtils TYPE_8;
    public static SharedState sharedState;
    public final int type;

    static {
        TYPE_1 = new MediaUtils(1);
        TYPE_2 = new MediaUtils(2);
        TYPE_3 = new MediaUtils(3);
        TYPE_4 = new MediaUtils(4);
        TYPE_5 = new MediaUtils(5);
        TYPE_6 = new MediaUtils(6);
        TYPE_8 = new MediaUtils(8);
        TYPE_10 = new MediaUtils(10);
        TYPE_11 = new MediaUtils(11);
        TYPE_12 = new MediaUtils(12);
        TYPE_13 = new MediaUtils(13);
        TYPE_14 = new MediaUtils(14);
        TYPE_15 = new MediaUtils(15);
        TYPE_16 = new MediaUtils(16);
        TYPE_17 = new MediaUtils(17);
        TYPE_18 = new MediaUtils(18);
        TYPE_19 = new MediaUtils(19);
        TYPE_20 = new MediaUtils(20);
        TYPE_21 = new MediaUtils(21);
        TYPE_22 = new MediaUtils(22);
        TYPE_23 = new MediaUtils(23);
        TYPE_24 = new MediaUtils(24);
        TYPE_25 = new MediaUtils(25);
        TYPE_26 = new MediaUtils(26);
        TYPE_27 = new MediaUtils(27);
        TYPE_28 = new MediaUtils(28);
        TYPE_29 = new MediaUtils(29);
    }

    public MediaUtils(int i) {
        this.type = i;
    }


// ----
    /**
     * Must accept exactly the MIME types handled in createMetadataDecoder; a type accepted here
     * but missing there would throw.
     */
    public boolean isSupportedMetadata(TrackFormat format) {
        String str = format.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    public SimpleMetadataDecoder createMetadataDecoder(TrackFormat format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                case "application/id3":
                    return new Id3Decoder();
                case "application/x-emsg":
                    return new EventMessageDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new AppInfoTableDecoder();
            }
        }
        // A null MIME type also ends here, so the message ends in "null".
        throw new IllegalArgumentException(JsonUtils.concat("Attempted to create decoder for unsupported MIME type: ", str));
    }

    /**
     * Maps an int code to a bit rate; 6 and 18 share 768000. Any code not listed, such as 13 or
     * 19, throws IllegalArgumentException.
     */
    public static int bitrateFor(int i) {
        switch (i) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 20:
                return 63750;
            default:
                throw new IllegalArgumentException();
        }
    }


// ----

    @Override
    public String toString() {
        // Types 6 and 10 return a fixed string; other types use Object's default.
        switch (this.type) {
            case 6:
            case 10:
                return "o.oi";
            default:
                return super.toString();
        }
    }
