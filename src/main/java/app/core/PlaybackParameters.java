/*
 * Immutable pair of a positive playback speed and pitch, with equality, hashing, a Bundle form and
 * a readable string built from those two floats. speedPerMille caches the speed scaled by 1000 and
 * rounded.
 */
package app.core;

import android.os.Bundle;

import java.util.Locale;

public final class PlaybackParameters implements Bundleable {
    public static final String KEY_SPEED;
    public static final String KEY_PITCH;
    public static final PlaybackParameters UNIT_SPEED = new PlaybackParameters(1.0f, 1.0f);
    public final float speed;

    public final float pitch;

    public final int speedPerMille;

    static {
        int unused = Util2.SDK_INT;
        // Base-36 forms of 0 and 1, that is "0" and "1", serve as the Bundle keys for speed and
        // pitch.
        KEY_SPEED = Integer.toString(0, 36);
        KEY_PITCH = Integer.toString(1, 36);
    }

    public PlaybackParameters(float speed, float pitch) {
        // Zero, negative values and NaN all fail these checks, because NaN > 0 is false.
        UtilityFunctions.checkArgument(speed > 0.0f);
        UtilityFunctions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // For example, speed 1.25 gives 1250 and 0.9996 rounds to 1000.
        speedPerMille = Math.round(speed * 1000);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }

        PlaybackParameters other = ((PlaybackParameters) obj);
        // speedPerMille is left out because it follows from speed.
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // Raw bits agree with == here: the constructor rejects -0.0 and NaN, the only values where
        // the two would differ.
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(KEY_SPEED, speed);
        bundle.putFloat(KEY_PITCH, pitch);
        return bundle;
    }

    @Override
    public final String toString() {
        Object[] args = {speed, pitch};
        int unused = Util2.SDK_INT;
        // Locale.US keeps a dot as the decimal mark, so UNIT_SPEED prints as
        // PlaybackParameters(speed=1.00, pitch=1.00).
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
    }
}
