/*
 * Adapter for the live TV category column: rows show name and count, a star icon only on the
 * favourites row, and the row at selectedIndex is drawn selected. setSelection keeps that
 * highlight in step by redrawing the old and new rows, and clicks are passed out with their
 * position.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Live TV category rows (item_tv_category): name and channel count; the row at selectedIndex is
 * shown selected. A click hands the category and its position to onCategoryClick.
 */
public final class CategoryList extends RecyclerView.Adapter {
    public final Function2 onCategoryClick;
    public List items = EmptyLists.EMPTY;
    /**
     * Defaults to 0, so the first row is highlighted until setSelection is called.
     */
    public int selectedIndex;

    public CategoryList(Function2 onCategoryClick) {
        this.onCategoryClick = onCategoryClick;
    }

    /** Moves the selection and redraws only the two rows whose state changed. */
    public final void setSelection(int index) {
        int previous = selectedIndex;
        selectedIndex = index;
        // If index equals previous, the same row is simply notified twice.
        notifyItemChanged(previous);
        notifyItemChanged(index);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder row = (CategoryViewHolder) holder;
        Channel category = (Channel) items.get(position);
        row.nameView.setText(category.name);
        row.countView.setText(String.valueOf(category.count));
        // The icon view is reused across rows, so it is hidden again for every row that is not
        // favourites.
        row.iconView.setVisibility(category.type == TvCategoryType.FAVORITES ? View.VISIBLE : View.GONE);
        if (category.type == TvCategoryType.FAVORITES) {
            row.iconView.setImageResource(R.drawable.ic_nav_star);
        }
        row.itemView.setSelected(position == selectedIndex);
        // The position is captured at bind time; after the list changes the rows must be rebound
        // or a click reports an old position.
        row.itemView.setOnClickListener(view -> onCategoryClick.invoke(category, Integer.valueOf(position)));
    }
}
