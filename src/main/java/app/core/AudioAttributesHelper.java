/*
 * Passes a spatialization behavior value on to an AudioAttributes builder.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {

    public static void setSpatialization(AudioAttributes.Builder b, int behavior) { b.setSpatializationBehavior(behavior); }

}
