/*
 * Exception built from a cause and either a numeric code or a renderer name and index, each passed
 * unchanged to BaseException.
 */
package app.core;

public final class PlaybackException2 extends BaseException {
    public PlaybackException2(Exception cause, int code) {
        super(cause, code);
    }

    public PlaybackException2(String renderer, Exception cause, int rendererIndex) {
        super(renderer, cause, rendererIndex);
    }
}
