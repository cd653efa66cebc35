package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around grid items, in pixels. Kind 0 puts half the space on every side of each item, so
 * neighbours are a full space apart (the grid's padding gives the outer edge). Kind 1 puts the
 * space only between items: columns share it evenly and rows after the first get it on top.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int kind;

    public SpacingItemDecoration(int space, int kind) {
        this.space = space;
        this.kind = kind;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = this.space / 2;
        if (this.kind == 0) {
            outRect.set(half, half, half, half);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        // For example 3 columns and 20 px: the edges get 0, each inner gap 20 (14 + 6, 7 + 13).
        outRect.left = column * this.space / spanCount;
        outRect.right = this.space - (column + 1) * this.space / spanCount;
        outRect.top = position >= spanCount ? this.space : 0;
    }
}
