/*
 * Holds the picker's channel list, filled through the public items field, and binds each
 * ChannelEntry to a row; clicks go through ActionClickListener kind 5 with this adapter and the
 * channel.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Channel rows of the multi-screen picker (item_multiscreen_channel): logo and name. */
public final class ChannelAdapter extends RecyclerView.Adapter {
    public final Function1 onChannelClick;
    /**
     * Empty until set, for example by CategorySelectListener when a category is picked.
     */
    public List items = EmptyLists.EMPTY;

    public ChannelAdapter(Function1 onChannelClick) {
        this.onChannelClick = onChannelClick;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiscreen_channel, parent, false);
        // A bare holder with no cached views, so each bind looks its views up by id.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelEntry channel = (ChannelEntry) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.msChName)).setText(channel.name);
        // Called on every bind, since rows are recycled and may hold another channel's logo.
        MediaUtils.loadThumbnail((ImageView) holder.itemView.findViewById(R.id.msChIcon), channel.logoUrl, ThumbnailStyle.CHANNEL_LOGO);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 5, channel));
    }
}
