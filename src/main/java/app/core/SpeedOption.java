package app.core;

/**
 * One playback speed choice: the label saved under "pref.using_playback_speed" and its factor.
 */
public final class SpeedOption {
    public final String label;
    public final float speed;

    public SpeedOption(String label, float speed) {
        this.label = label;
        this.speed = speed;
    }
}
