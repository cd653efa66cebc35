/*
 * Holds the views of one channel row, looked up once by id when the holder is built, so binding
 * code can reach the logo, name, favorite mark, guide row and its scroll container without further
 * lookups.
 */
package app.core;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;

/** Row holder for a channel and its programme guide cells. */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ImageView channelLogo;
    public final TextView channelName;
    public final ImageView favoriteMark;
    public final LinearLayout epgRow;
    public final HorizontalScrollView channelEpgScroll;
    /**
     * Untyped list that starts empty with room for seven entries; nothing in this class adds to
     * it.
     */
    public final ArrayList epgItems;

    public ChannelViewHolder(View view) {
        super(view);
        channelLogo = view.findViewById(R.id.channelLogo);
        channelName = view.findViewById(R.id.channelName);
        favoriteMark = view.findViewById(R.id.favoriteMark);
        epgRow = view.findViewById(R.id.epgRow);
        channelEpgScroll = view.findViewById(R.id.channelEpgScroll);
        epgItems = new ArrayList<>(7);
    }
}
