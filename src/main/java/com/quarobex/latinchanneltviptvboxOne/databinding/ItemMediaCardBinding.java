/*
 * Confirms that an item_media_card hierarchy has its favorite mark and poster ImageViews, its
 * rating and title TextViews and the FrameLayout titleContainer, all under a LinearLayout root. It
 * then returns an ItemMediaCardBinding. Both inflate overloads end in bind, which stops at the
 * first absent child and reports its resource name.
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

public final class ItemMediaCardBinding {
    @NonNull
    public static ItemMediaCardBinding bind(@NonNull View view) {
        // Lookups go favoriteMark, posterImage, ratingText, titleContainer, titleText. If only
        // titleText is missing, the four earlier checks pass and titleText is named.
        int id = R.id.favoriteMark;
        // Each found view is cast to its expected widget type, so a child with the right id but a
        // different class throws ClassCastException instead of the missing-id error.
        if (((ImageView) ViewFinder.findChild(view, R.id.favoriteMark)) != null) {
            id = R.id.posterImage;
            if (((ImageView) ViewFinder.findChild(view, R.id.posterImage)) != null) {
                id = R.id.ratingText;
                if (((TextView) ViewFinder.findChild(view, R.id.ratingText)) != null) {
                    id = R.id.titleContainer;
                    if (((FrameLayout) ViewFinder.findChild(view, R.id.titleContainer)) != null) {
                        id = R.id.titleText;
                        if (((TextView) ViewFinder.findChild(view, R.id.titleText)) != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            return new ItemMediaCardBinding();
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the card detached; the parent is only used for layout params unless
        // attachToParent asks for addView.
        View root = inflater.inflate(R.layout.item_media_card, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
