/*
 * Holds a movie list item's poster, title, rating badge and favorite mark views so a RecyclerView
 * adapter can bind them without repeated lookups. findViewById returns null for any id missing
 * from the layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView poster, favoriteIcon;
    public final TextView rating;

    public MovieViewHolder(View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.moviePoster);
        title = itemView.findViewById(R.id.movieTitle);
        rating = itemView.findViewById(R.id.ratingBadge);
        favoriteIcon = itemView.findViewById(R.id.favoriteMark);
    }
}
