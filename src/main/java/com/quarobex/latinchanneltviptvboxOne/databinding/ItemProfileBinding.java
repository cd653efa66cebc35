/*
 * Checks an item_profile hierarchy for two FrameLayouts (clip and ring), two ImageViews (add icon
 * and avatar) and a name TextView under a LinearLayout root, then returns an ItemProfileBinding.
 * inflate creates the item detached, attaches it on request and calls bind. bind tests the ids in
 * a fixed nested order and throws NullPointerException with the first missing id's resource name.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemProfileBinding {
    @NonNull
    public static ItemProfileBinding bind(@NonNull View view) {
        // The order is avatarClip, avatarRing, profileAddIcon, profileAvatar, profileName. If the
        // first three are present and profileAvatar is missing, id holds profileAvatar when
        // control reaches the throw.
        int id = R.id.avatarClip;
        if (((FrameLayout) ViewFinder.findChild(view, R.id.avatarClip)) != null) {
            id = R.id.avatarRing;
            if (((FrameLayout) ViewFinder.findChild(view, R.id.avatarRing)) != null) {
                id = R.id.profileAddIcon;
                // profileAddIcon and profileAvatar are both required together, so any layout
                // variant used here must contain both ImageViews.
                if (((ImageView) ViewFinder.findChild(view, R.id.profileAddIcon)) != null) {
                    id = R.id.profileAvatar;
                    if (((ImageView) ViewFinder.findChild(view, R.id.profileAvatar)) != null) {
                        id = R.id.profileName;
                        if (((TextView) ViewFinder.findChild(view, R.id.profileName)) != null) {
                            // The LinearLayout cast comes after all five children pass, so a
                            // mismatched root shows up as ClassCastException, not as a missing-id
                            // message.
                            LinearLayout rootView = (LinearLayout) view;
                            return new ItemProfileBinding();
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; the addView below performs
        // the actual attachment.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
