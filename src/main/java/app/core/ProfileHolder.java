package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

/** Holder for item_profile: avatar, the add icon shown in its place, name and the oval clip around the avatar. */
public final class ProfileHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final View placeholderView;
    public final TextView nameView;
    public final View badgeView;

    public ProfileHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.profileAvatar);
        placeholderView = view.findViewById(R.id.profileAddIcon);
        nameView = view.findViewById(R.id.profileName);
        badgeView = view.findViewById(R.id.avatarClip);
    }
}
