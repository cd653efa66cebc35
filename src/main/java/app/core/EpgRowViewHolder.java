/*
 * Caches the views of one EPG row, found once by id when the holder is created. Binding code can
 * then fill start and end times, title, description, live badge and accent without searching the
 * layout again on every bind.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class EpgRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView endView;
    public final View liveAccentView;
    public final TextView descriptionView;
    public final TextView startView;
    public final TextView titleView;
    public final TextView liveBadgeView;

    public EpgRowViewHolder(View view) {
        super(view);
        this.startView = (TextView) view.findViewById(R.id.epgRowStart);
        this.endView = (TextView) view.findViewById(R.id.epgRowEnd);
        this.titleView = (TextView) view.findViewById(R.id.epgRowTitle);
        this.descriptionView = (TextView) view.findViewById(R.id.epgRowDescription);
        this.liveBadgeView = (TextView) view.findViewById(R.id.epgRowLiveBadge);
        // The accent is kept as a plain View with no TextView cast, unlike the other five.
        this.liveAccentView = view.findViewById(R.id.epgRowLiveAccent);
    }
}
