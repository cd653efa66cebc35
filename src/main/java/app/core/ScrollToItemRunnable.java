package app.core;

/**
 * Retry of a failed overlay list focus, posted after the list scrolled: kind 0 retries the channel
 * list, any other kind the category list, each with the retry count raised by one.
 */
public final class ScrollToItemRunnable implements Runnable {
    public final PlayerOverlayController owner;
    public final int position;
    public final int retry;
    public final int kind;

    public ScrollToItemRunnable(PlayerOverlayController owner, int position, int retry, int kind) {
        this.owner = owner;
        this.position = position;
        this.retry = retry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            owner.scrollChannelListTo(position, retry + 1);
        } else {
            owner.focusChannelItem(position, retry + 1);
        }
    }
}
