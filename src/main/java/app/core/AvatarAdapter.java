/*
 * A fixed-size grid whose only state is selectedPosition. Each bind gives the option click and
 * focus listeners that hold this adapter and the cell's position. Changing the selection rebinds
 * just the old and the new cell.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The 40 avatars of the profile dialog (item_profile_avatar_option). A click selects the avatar
 * and runs data with its index (ClickDispatcher type 2); focus selects it and runs onFocused
 * (PositionFocusListener).
 */
public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AVATAR_COUNT = 40;

    public final Object data;
    public final Function1 onFocused;
    /**
     * Starts at 0, so the first avatar shows as selected until setSelectedPosition changes it.
     */
    public int selectedPosition;

    public AvatarAdapter(Function1 onSelected) {
        this.data = onSelected;
        // Focus needs nothing beyond the selection, which PositionFocusListener sets first.
        this.onFocused = index -> Unit.INSTANCE;
    }

    public final void setSelectedPosition(int position) {
        int previous = selectedPosition;
        // Picking the position that is already selected returns here, so no cell is rebound.
        if (previous == position) {
            return;
        }
        selectedPosition = position;
        // Both cells are notified so the old one loses its selected look and the new one gains it.
        // Moving from 3 to 7 rebinds only items 3 and 7.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public final void select(int position) {
        setSelectedPosition(position);
    }

    @Override
    public final int getItemCount() {
        return AVATAR_COUNT;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, R.layout.item_profile_avatar_option, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View option = holder.itemView.findViewById(R.id.avatarOptionRoot);
        ImageView image = holder.itemView.findViewById(R.id.avatarOptionImage);
        ViewUtils.prepareView(holder.itemView.findViewById(R.id.avatarClip));
        ViewFinder.loadAvatar(image, position, 128);
        // Holders are reused, so the selected state is set on every bind. Without this, a recycled
        // cell could keep the highlight of an earlier position.
        option.setSelected(position == selectedPosition);
        // New listeners are set on each bind so they carry this cell's current position, not the
        // one it was first bound to.
        option.setOnClickListener(new ClickDispatcher(position, 2, this));
        option.setOnFocusChangeListener(new PositionFocusListener(this, position));
    }
}
