/*
 * Base item decoration whose drawing hooks do nothing and whose getItemOffsets leaves no extra
 * space on any side of an item.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    public void onDrawOver(RecyclerView recyclerView) {
    }

    public void getItemOffsets(View view, Rect outRect) {
        ((RecyclerLayoutParams) view.getLayoutParams()).viewHolder.getLayoutPosition();
        outRect.set(0, 0, 0, 0);
    }
}
