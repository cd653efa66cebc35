package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list to an item and then focuses it, once the scroll has laid the item out. Kind 0 is
 * the season picker's list.
 */
public final class ScrollToIndexTask implements Runnable {
    public final RecyclerView list;
    public final int index;
    public final int kind;

    public ScrollToIndexTask(RecyclerView list, int index, int kind) {
        this.list = list;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView list = this.list;
        list.scrollToPosition(this.index);
        list.post(new ScrollToPositionTask(this.index, 1, list.getLayoutManager()));
    }
}
