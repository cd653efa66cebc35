package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;

import kotlin.collections.CollectionsKt;

/**
 * Focus steps of the movies screen posted from its key and focus handling: 0 focuses the first
 * film (once more after the next layout when it is not bound yet, task 1), 2 focuses the selected
 * category and then (task 3) lets the grid take focus again, 5 puts focus back into the open
 * search field, 6 is the OK long press on a film, which toggles it as a favourite, and 7 opens or
 * closes the category rail after focus moved.
 */
public final class MoviesViewTask implements Runnable {
    public final MoviesActivity activity;
    public final int taskId;

    public MoviesViewTask(MoviesActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        MoviesActivity activity = this.activity;
        ActivityMoviesBinding binding = activity.binding;
        switch (taskId) {
            case 0:
            case 1: {
                RecyclerView.ViewHolder holder = binding.moviesGrid.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.itemView.requestFocus();
                } else if (taskId == 0) {
                    binding.moviesGrid.post(new MoviesViewTask(activity, 1));
                }
                return;
            }
            case 2: {
                RecyclerView.ViewHolder holder = binding.categoryList.findViewHolderForAdapterPosition(activity.selectedCategoryIndex);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                binding.categoryList.post(new MoviesViewTask(activity, 3));
                return;
            }
            case 3:
                activity.restoreGridFocus = false;
                if (ViewFinder.isTelevision(activity)) {
                    binding.moviesGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                return;
            case 5:
                if (binding.searchOverlay.getVisibility() == View.VISIBLE) {
                    binding.searchInput.requestFocus();
                }
                return;
            case 7:
                // Left alone while focus is on its way from the grid to the categories.
                if (activity.restoreGridFocus) {
                    return;
                }
                if (activity.hasFocusWithin(binding.moviesGrid)) {
                    activity.setRailExpanded(false);
                } else if (activity.hasFocusWithin(binding.categoryList) || activity.drawerController.hasFocusWithin()) {
                    activity.setRailExpanded(true);
                }
                return;
            default: {
                // The press is marked handled, so its release does not also open the film.
                activity.longPressHandled = true;
                View view = activity.longPressView;
                if (view == null) {
                    return;
                }
                int position = binding.moviesGrid.getChildAdapterPosition(view);
                LiveStream movie = (LiveStream) CollectionsKt.getOrNull(activity.movieAdapter.items, position);
                if (movie == null) {
                    return;
                }
                boolean added = activity.favoritesStore.toggleFavorite(movie.id);
                activity.movieAdapter.notifyItemChanged(position);
                MovieContent catalog = activity.getCatalog();
                if (catalog != null) {
                    activity.updateCategoryCounts(catalog);
                }
                IptvApi.showSideToast(activity, activity.getString(added ? R.string.movies_added_favorite : R.string.movies_removed_favorite), 1);
            }
        }
    }
}
