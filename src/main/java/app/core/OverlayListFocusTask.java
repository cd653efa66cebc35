/*
 * Runnable posted to a RecyclerView that tries to give focus to the item at one adapter position.
 * If that item is not bound or refuses focus, it posts a ScrollToItemRunnable with the same owner,
 * position and focusMode. The kind field selects the variant: kind 0 only requests focus, while
 * any other value also sets the overlay root to FOCUS_AFTER_DESCENDANTS on success. The fallback
 * gets 0 or 1 to keep the same variant.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class OverlayListFocusTask implements Runnable
{
    public final int kind;
    public final RecyclerView recyclerView;
    public final int position;
    public final PlayerOverlayController owner;
    public final int focusMode;

    public OverlayListFocusTask(final RecyclerView recyclerView, final int position, final PlayerOverlayController owner, final int focusMode, final int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.position = position;
        this.owner = owner;
        this.focusMode = focusMode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final RecyclerView recyclerView = this.recyclerView;
                final int position = this.position;
                // findViewHolderForAdapterPosition returns null when the item is not bound, for
                // example when it is scrolled off screen, so both a null holder and a failed
                // requestFocus lead to the scroll fallback.
                final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                final View itemView = (viewHolder != null) ? viewHolder.itemView : null;
                if (itemView != null) {
                    if (itemView.requestFocus()) {
                        return;
                    }
                }
                recyclerView.post(new ScrollToItemRunnable(this.owner, position, this.focusMode, 0));
                return;
            }
            default: {
                final RecyclerView recyclerView2 = this.recyclerView;
                final int position2 = this.position;
                final RecyclerView.ViewHolder viewHolder2 = recyclerView2.findViewHolderForAdapterPosition(position2);
                final View itemView2 = (viewHolder2 != null) ? viewHolder2.itemView : null;
                final PlayerOverlayController owner = this.owner;
                if (itemView2 != null) {
                    if (itemView2.requestFocus()) {
                        // The root takes focus only when no descendant wants it.
                        owner.binding.rootView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return;
                    }
                }
                recyclerView2.post(new ScrollToItemRunnable(owner, position2, this.focusMode, 1));
                return;
            }
        }
    }
}
