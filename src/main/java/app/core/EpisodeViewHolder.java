/*
 * Finds each view of an episode card once in the constructor, so binding code reads these fields
 * instead of calling findViewById on every bind. Any id absent from the inflated layout leaves its
 * field null, because findViewById returns null for an id it cannot find.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

/** The views of one item_series_episode card. */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView indicatorView;
    public final TextView titleView;
    public final TextView plotView;
    public final TextView durationView;
    public final ImageView imageView;
    public final View progressView;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        this.indicatorView = itemView.findViewById(R.id.episodeIndicator);
        this.titleView = itemView.findViewById(R.id.episodeTitle);
        this.plotView = itemView.findViewById(R.id.episodePlot);
        this.durationView = itemView.findViewById(R.id.episodeDuration);
        this.imageView = itemView.findViewById(R.id.episodeImage);
        this.progressView = itemView.findViewById(R.id.episodeProgressBar);
    }
}
