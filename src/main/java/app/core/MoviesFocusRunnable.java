/*
 * Runs one of four deferred focus actions on a movies screen, chosen by kind, for the item at
 * position. Kind 2 scrolls the category list and then posts a kind 0 runnable, so focus is
 * requested only after the scroll has had a chance to lay out. A view holder exists only for items
 * currently laid out, so a focus request does nothing when the item has no view yet.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;

public final class MoviesFocusRunnable implements Runnable {

    public final int kind;
    public final MoviesActivity activity;
    /**
     * Adapter position in the list that the kind targets: the category list for kinds 0 and 2 and
     * the default, and the movies grid for kind 1.
     */
    public final int position;

    public MoviesFocusRunnable(MoviesActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Transfer focus to the selected category item.
                MoviesActivity activity = this.activity;
                ActivityMoviesBinding binding = activity.binding;
                RecyclerView.ViewHolder holder = binding.categoryList.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                // Cleared whether or not the focus request succeeded.
                activity.restoreGridFocus = false;
                break;
            }
            case 1: {
                // Scroll the grid and focus the item, unless the rail is expanded
                MoviesActivity activity = this.activity;
                if (!activity.railExpanded) {
                    RecyclerView grid = activity.binding.moviesGrid;
                    grid.scrollToPosition(position);
                    // This lookup comes right after scrollToPosition, so it can still return null
                    // before the next layout, and then no focus is requested.
                    RecyclerView.ViewHolder holder = activity.binding.moviesGrid.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                break;
            }
            case 2: {
                // Scroll the category list to the position
                MoviesActivity activity = this.activity;
                RecyclerView list = activity.binding.categoryList;
                list.scrollToPosition(position);

                // Focus the item once the scroll has been laid out
                activity.binding.categoryList.post(new MoviesFocusRunnable(activity, position, 0));
                break;
            }
            default: {
                // Makes the same focus request as kind 0, but leaves restoreGridFocus untouched
                // and scrolls nothing.
                MoviesActivity activity = this.activity;
                RecyclerView.ViewHolder holder = activity.binding.categoryList.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                break;
            }
        }
    }
}
