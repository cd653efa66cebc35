/*
 * Verifies that an item_profile_avatar_option hierarchy holds the avatarClip FrameLayout, the
 * option ImageView and a FrameLayout with id avatarOptionRoot, and that its root is a FrameLayout.
 * It then returns an ItemProfileAvatarOptionBinding. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the first missing id.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemProfileAvatarOptionBinding {
    @NonNull
    public static ItemProfileAvatarOptionBinding bind(@NonNull View view) {
        // Lookups run clip, image, then avatarOptionRoot. If clip and image exist but no view has
        // id avatarOptionRoot, that id is the one reported.
        int id = R.id.avatarClip;
        if (((FrameLayout) ViewFinder.findChild(view, R.id.avatarClip)) != null) {
            id = R.id.avatarOptionImage;
            if (((ImageView) ViewFinder.findChild(view, R.id.avatarOptionImage)) != null) {
                id = R.id.avatarOptionRoot;
                if (((FrameLayout) ViewFinder.findChild(view, R.id.avatarOptionRoot)) != null) {
                    // The cast needs the inflated root itself to be a FrameLayout; any other root
                    // type throws ClassCastException after the three lookups pass.
                    FrameLayout rootView = (FrameLayout) view;
                    return new ItemProfileAvatarOptionBinding();
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemProfileAvatarOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileAvatarOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached only through addView when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_profile_avatar_option, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
