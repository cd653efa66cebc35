/*
 * Runnable that moves focus to one row of the EPG guide dialog's list. The action code decides
 * whether to scroll to the row first. Both paths look up the row's holder by adapter position and
 * fall back to the list's first attached child. They then request focus on whichever view was
 * found, and do nothing when the list has no children.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusItemTask implements Runnable {
    public final int action;
    public final EpgGuideDialog dialog;
    public final int position;

    /**
     * The position comes before the action code in the arguments, while the fields are assigned
     * action first.
     */
    public FocusItemTask(EpgGuideDialog epgGuideDialog, int i, int i2) {
        this.action = i2;
        this.dialog = epgGuideDialog;
        this.position = i;
    }

    @Override
    public final void run() {
        View view;
        switch (this.action) {
            // Action 0 scrolls to the position before looking up its holder. Other actions do
            // only the lookup.
            case 0:
                EpgGuideDialog epgGuideDialog = this.dialog;
                int i = this.position;
                RecyclerView recyclerView = epgGuideDialog.guideList;
                // scrollToPosition only requests a scroll, so the holder looked up next can still
                // be missing until layout runs; the child-0 fallback covers that case.
                recyclerView.scrollToPosition(i);
                RecyclerView recyclerView2 = epgGuideDialog.guideList;
                RecyclerView.ViewHolder holder = recyclerView2.findViewHolderForAdapterPosition(i);
                // Fall back to the first visible child when the item has no view yet
                if (holder == null || (view = holder.itemView) == null) {
                    RecyclerView recyclerView3 = epgGuideDialog.guideList;
                    view = recyclerView3.getChildAt(0);
                }
                // getChildAt(0) returns null for an empty list, so nothing gets focus then.
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            // Any action code other than 0 lands here, so the row itself is focused only if its
            // view is already laid out.
            default:
                EpgGuideDialog epgGuideDialog2 = this.dialog;
                int i2 = this.position;
                RecyclerView recyclerView4 = epgGuideDialog2.guideList;
                RecyclerView.ViewHolder holder2 = recyclerView4.findViewHolderForAdapterPosition(i2);
                if (holder2 == null || (view = holder2.itemView) == null) {
                    RecyclerView recyclerView5 = epgGuideDialog2.guideList;
                    view = recyclerView5.getChildAt(0);
                }
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
        }
    }
}
