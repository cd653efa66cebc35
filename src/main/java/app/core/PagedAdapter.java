/*
 * Each element is bound as a SeriesItem or, failing that, cast to LiveStream, so another element
 * type fails at bind time. The visible-count and show-all accessors only read or write loadedCount
 * and railExpanded, and none of them notifies the adapter, so the caller has to do that before the
 * grid reflects a change.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Poster grid of the movies and series screens (item_movie_card) over films (LiveStream) or series
 * (SeriesItem). Only the first loadedCount items are shown; InfiniteScrollListener reveals the
 * next page of pageSize as the grid scrolls. While railExpanded is set (the category rail is
 * open) every item is shown. A click passes (item, position) to onClick; isFavorite marks the
 * favourite ones.
 */
public final class PagedAdapter extends RecyclerView.Adapter<MovieViewHolder> {
    public final Function1 isFavorite;
    public final Function2 onClick;
    /**
     * Empty at first, so the grid shows nothing until a list is assigned.
     */
    public List items = CollectionsKt.emptyList();
    /**
     * Starts at 0, so a collapsed rail shows no items until this is set.
     */
    public int loadedCount;
    public final int pageSize = 20;
    /**
     * Starts true, so a fresh adapter shows every item.
     */
    public boolean railExpanded = true;

    public PagedAdapter(Function1 isFavorite, Function2 onClick) {
        this.isFavorite = isFavorite;
        this.onClick = onClick;
    }

    public final int getVisibleCount() {
        return loadedCount;
    }

    public final void setVisibleCount(int count) {
        this.loadedCount = count;
    }

    public final boolean getShowAll() {
        return railExpanded;
    }

    public final void setShowAll(boolean showAll) {
        this.railExpanded = showAll;
    }

    @Override
    public int getItemCount() {
        // With the rail collapsed the count is capped, e.g. 45 items and loadedCount 40 show 40,
        // while loadedCount 60 shows all 45.
        return railExpanded ? items.size() : Math.min(loadedCount, items.size());
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_card, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Object item = items.get(position);
        String id;
        String name;
        String image;
        String rating;
        if (item instanceof SeriesItem) {
            SeriesItem series = (SeriesItem) item;
            id = series.seriesId;
            name = series.name;
            image = series.cover;
            rating = series.rating;
        } else {
            LiveStream movie = (LiveStream) item;
            id = movie.id;
            name = movie.name;
            image = movie.icon;
            rating = movie.rating;
        }
        if (holder.title != null) {
            holder.title.setText(name);
        }
        if (holder.rating != null) {
            // Text is cleared and the badge hidden for a null or blank rating, so a recycled card
            // never keeps the previous item's rating.
            boolean noRating = rating == null || StringsKt.isBlank(rating);
            holder.rating.setText(noRating ? "" : rating);
            holder.rating.setVisibility(noRating ? View.GONE : View.VISIBLE);
        }
        if (holder.favoriteIcon != null) {
            // Only a Boolean true result shows the heart, so a null result counts as not
            // favourite.
            holder.favoriteIcon.setVisibility(Boolean.TRUE.equals(isFavorite.invoke(id)) ? View.VISIBLE : View.GONE);
        }
        if (holder.poster != null) {
            if (image != null && !StringsKt.isBlank(image)) {
                MediaUtils.loadPoster(holder.poster, image);
            } else {
                // Clearing the image stops a recycled card from showing another item's poster.
                holder.poster.setImageDrawable(null);
            }
        }
        // The item is captured at bind time, but the position is read at click time, so it
        // reflects moves since binding.
        holder.itemView.setOnClickListener(view -> onClick.invoke(item, holder.getBindingAdapterPosition()));
    }
}
