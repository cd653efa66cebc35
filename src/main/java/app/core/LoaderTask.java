/*
 * Runnable that performs one action on a LoadableMedia chosen by kind: 0 sets its canceled flag, 1
 * calls load, and any other value asks its listener to continue loading.
 */
package app.core;

public final class LoaderTask implements Runnable {
    public final int kind;
    public final LoadableMedia media;

    public LoaderTask(LoadableMedia loadableMedia, int i) {
        this.kind = i;
        this.media = loadableMedia;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.media.canceled = true;
                return;
            case 1:
                this.media.load();
                return;
            default:
                LoadableMedia loadableMedia = this.media;
                // The continue request is skipped once the media has been released.
                if (!loadableMedia.released) {
                    MediaLoadListener mediaLoadListener = loadableMedia.listener;
                    mediaLoadListener.onContinueLoadingRequested(loadableMedia);
                    return;
                }
                return;
        }
    }
}
