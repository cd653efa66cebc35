package app.core;

/**
 * One chip of a channel row's EPG strip. A null time hides the time and progress views; progress
 * (0..100) is shown only for the current programme.
 */
public final class EpgChipItem {
    public final String time;
    public final String title;
    public final int progress;
    public final boolean current;

    public EpgChipItem(String time, String title, int progress, boolean current) {
        this.time = time;
        this.title = title;
        this.progress = progress;
        this.current = current;
    }
}
