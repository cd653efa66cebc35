/*
 * Checks an item_movie_card hierarchy for two ImageViews and two TextViews under a FrameLayout
 * root, then returns an ItemMovieCardBinding. inflate produces the card unattached, adds it to the
 * parent on request, and calls bind. bind throws on the first id it cannot find.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemMovieCardBinding {
    @NonNull
    public static ItemMovieCardBinding bind(@NonNull View view) {
        // The favorite mark and rating badge are required just like the poster and title, so a
        // layout lacking either one fails bind. For example, a missing ratingBadge is reported
        // after the other three checks pass.
        int id = R.id.favoriteMark;
        if (((ImageView) ViewFinder.findChild(view, R.id.favoriteMark)) != null) {
            id = R.id.moviePoster;
            if (((ImageView) ViewFinder.findChild(view, R.id.moviePoster)) != null) {
                id = R.id.movieTitle;
                if (((TextView) ViewFinder.findChild(view, R.id.movieTitle)) != null) {
                    id = R.id.ratingBadge;
                    if (((TextView) ViewFinder.findChild(view, R.id.ratingBadge)) != null) {
                        // The FrameLayout cast follows the four child checks, so a wrong root type
                        // surfaces only once every child has been found.
                        FrameLayout rootView = (FrameLayout) view;
                        return new ItemMovieCardBinding();
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMovieCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMovieCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, addView below would throw, so callers pass a
        // parent whenever they ask for attachment.
        View root = inflater.inflate(R.layout.item_movie_card, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
