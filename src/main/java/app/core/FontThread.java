/*
 * Thread named "fonts-androidx" that sets priority 10 inside run, since setThreadPriority affects
 * only the calling thread.
 */
package app.core;

public final class FontThread extends Thread {
    public final int priority;

    public FontThread(Runnable r) {
        super(r, "fonts-androidx");
        priority = 0xa;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
