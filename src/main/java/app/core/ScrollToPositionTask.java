package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

/**
 * Posted after a scroll or layout change; position is an item position except for kind 6, where it
 * is a height in pixels. Kind picks the host: 1 LinearLayoutManager, 2 NavRailController,
 * 3 ParentalControlActivity, 4 ProfileEditDialog, 6 the season picker's panel view.
 */
public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final int kind;
    public final Object host;

    public ScrollToPositionTask(int position, int kind, Object host) {
        this.position = position;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Posted after a layout pass: the row's view takes focus, or is scrolled to when it
                // is not laid out.
                LinearLayoutManager manager = (LinearLayoutManager) host;
                View view = manager.findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                } else if (position < manager.getItemCount()) {
                    manager.scrollToPosition(position);
                }
                return;
            }
            case 2:
                // The rail has been opened; focus goes to the section it was opened on.
                ((NavRailController) host).getSectionLayout(position).requestFocus();
                return;
            case 3:
                focusHolder(((ParentalControlActivity) host).binding.categoriesList, 0);
                return;
            case 4:
                focusHolder(((ProfileEditDialog) host).avatarGrid, R.id.avatarOptionRoot);
                return;
            case 6: {
                // The panel is capped at the given height.
                View panel = (View) host;
                if (panel.getHeight() > position) {
                    ViewGroup.LayoutParams params = panel.getLayoutParams();
                    params.height = position;
                    panel.setLayoutParams(params);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ScrollToPositionTask kind " + kind);
        }
    }

    private void focusHolder(RecyclerView list, int childId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View target = childId == 0 ? holder.itemView : holder.itemView.findViewById(childId);
        if (target != null) {
            target.requestFocus();
        }
    }
}
