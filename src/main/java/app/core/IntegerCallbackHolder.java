/*
 * Keeps the rows and the selected index; onBindViewHolder uses the seasons flag to draw a season
 * row or a category row, highlights the row whose position equals index, and gives each row a
 * click listener that reaches the stored callback. select() moves the highlight by rebinding the
 * old and new rows. setItems only swaps the list and notifies nothing, so rows redraw only when
 * the caller notifies the adapter.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * List with one selected row. Built with a Function2 it lists the categories of the movies and
 * series screens (name and count); a click passes (category, position). Built with a list of
 * season numbers and a Function1 it is the season picker; a click passes the season number.
 */
public final class IntegerCallbackHolder extends RecyclerView.Adapter {
    public final Object callback;
    public final boolean seasons;
    public List list;
    public int index;

    public IntegerCallbackHolder(Function2 callback) {
        this.callback = callback;
        this.seasons = false;
        // The category list starts empty, so getItemCount is 0 until setItems is called; index
        // starts at 0.
        this.list = CollectionsKt.emptyList();
    }

    public IntegerCallbackHolder(List seasonNumbers, int selectedSeason, Function1 callback) {
        this.callback = callback;
        this.seasons = true;
        this.list = seasonNumbers;
        // indexOf gives -1 for a season not in the list, and max turns that into 0 so the first
        // season is highlighted: seasons [1,2,3] with selected 5 give index 0, with selected 2
        // give index 1.
        this.index = Math.max(seasonNumbers.indexOf(Integer.valueOf(selectedSeason)), 0);
    }

    public final List getItems() {
        return this.list;
    }

    public final void setItems(List items) {
        this.list = items;
    }

    /** Marks the row at position as the selected one. */
    public final void select(int position) {
        int previous = this.index;
        this.index = position;
        // The old and the new row are both rebound, so the old one loses its highlight and the new
        // one gains it; when both positions are the same, that row is rebound twice.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public final void setSelected(int position) {
        select(position);
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The seasons flag is fixed at construction, so every row of one adapter uses the same
        // layout; binding looks views up by id on each call.
        int layout = this.seasons ? R.layout.item_season_option : R.layout.item_tv_category;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        Object item = this.list.get(position);
        if (this.seasons) {
            int season = ((Number) item).intValue();
            TextView text = itemView.findViewById(R.id.seasonOptionText);
            text.setText(itemView.getContext().getString(R.string.season_label, season));
            text.setSelected(position == this.index);
            // The divider only separates rows, so the last one has none.
            itemView.findViewById(R.id.seasonOptionDivider).setVisibility(position == this.list.size() - 1 ? View.GONE : View.VISIBLE);
            text.setOnClickListener(new ClickDispatcher(season, 3, this));
            return;
        }
        String name;
        int count;
        // A category row holds either a SeriesCategory or a LiveCategory; any other item type
        // fails the cast to LiveCategory.
        if (item instanceof SeriesCategory) {
            name = ((SeriesCategory) item).name;
            count = ((SeriesCategory) item).count;
        } else {
            name = ((LiveCategory) item).name;
            count = ((LiveCategory) item).count;
        }
        ((TextView) itemView.findViewById(R.id.categoryName)).setText(name);
        ((TextView) itemView.findViewById(R.id.categoryCount)).setText(String.valueOf(count));
        itemView.setSelected(position == this.index);
        // The listener keeps the position from bind time, not the item itself.
        itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    /** Passes the clicked category and its position to the callback. */
    static final class CategoryClickListener implements View.OnClickListener {
        final IntegerCallbackHolder adapter;
        final int position;

        CategoryClickListener(IntegerCallbackHolder adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The list may have been replaced since the row was bound, so a position past its end
            // gives null and the click is dropped instead of throwing.
            Object item = CollectionsKt.getOrNull(this.adapter.list, this.position);
            if (item != null) {
                ((Function2) this.adapter.callback).invoke(item, Integer.valueOf(this.position));
            }
        }
    }
}
