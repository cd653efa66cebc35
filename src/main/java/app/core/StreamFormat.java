package app.core;

/** Kind of an adaptive manifest: DASH (MPD) or HLS (m3u8). */
public enum StreamFormat {
    DASH,
    HLS
}
