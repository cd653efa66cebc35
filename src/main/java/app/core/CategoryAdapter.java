/*
 * Binds category rows in one of two modes fixed by the constructor. With a ParentalControlActivity
 * it shows CategoryItem rows whose blocked state is read from the activity's session for
 * selectedType. Without one it shows Channel rows from a given list. The activity field is the
 * mode flag for both inflation and binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Category rows of two lists. ParentalControlActivity: CategoryItem rows (item_parental_category)
 * of the selected type ("tv", "movies", "series"), the lock shown when the category is blocked; a
 * click goes to ActionClickListener kind 7. Multi-screen picker: Channel rows
 * (item_multiscreen_category) handed to onItemClick (kind 9).
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    public final ParentalControlActivity activity;
    public final Function1 onItemClick;
    public List items;
    /**
     * Read on every bind, so after changing it the rows must be rebound to show the other type's
     * blocks.
     */
    public String selectedType = "tv";

    public CategoryAdapter(ParentalControlActivity activity) {
        this.activity = activity;
        this.onItemClick = null;
        // Starts empty until items is replaced.
        this.items = Collections.emptyList();
    }

    public CategoryAdapter(List items, Function1 onItemClick) {
        this.activity = null;
        this.onItemClick = onItemClick;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = activity != null ? R.layout.item_parental_category : R.layout.item_multiscreen_category;
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        Object item = items.get(position);
        if (activity == null) {
            // In this mode the whole row view is the TextView, so no holder fields are used.
            Channel category = (Channel) item;
            ((TextView) holder.itemView).setText(category.name);
            holder.itemView.setOnClickListener(new ActionClickListener(this, 9, category));
            return;
        }
        CategoryItem category = (CategoryItem) item;
        holder.nameView.setText(category.name);
        // Looked up for each bind rather than cached, so a changed block shows only after the row
        // is rebound.
        boolean blocked = activity.session.isCategoryBlocked(selectedType, category.id);
        holder.itemView.setSelected(blocked);
        // INVISIBLE rather than GONE keeps the lock's space in the row either way.
        holder.itemView.findViewById(R.id.categoryLock).setVisibility(blocked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ActionClickListener(holder, 7, activity));
    }
}
