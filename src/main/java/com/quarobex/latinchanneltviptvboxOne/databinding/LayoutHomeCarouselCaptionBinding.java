/*
 * Holds the caption views of the layout_home_carousel_caption layout. These are three badge labels
 * for date, rating and seasons, a description, a logo image and a title, plus the LinearLayout
 * root. Bind looks up each of the six children and builds the binding only if all are present. The
 * inflate methods create the layout and delegate to bind, so any binding obtained has every field
 * set to a found view.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class LayoutHomeCarouselCaptionBinding {
    /**
     * The caption's root, cast from the view given to bind. Unlike the other bindings, it is named
     * root and has no getRoot accessor.
     */
    public final LinearLayout root;
    public final TextView badgeDate;
    public final TextView badgeRating;
    public final TextView badgeSeasons;
    public final TextView description;
    public final ImageView logo;
    public final TextView title;

    public LayoutHomeCarouselCaptionBinding(LinearLayout root, TextView badgeDate, TextView badgeRating, TextView badgeSeasons, TextView description, ImageView logo, TextView title) {
        this.root = root;
        this.badgeDate = badgeDate;
        this.badgeRating = badgeRating;
        this.badgeSeasons = badgeSeasons;
        this.description = description;
        this.logo = logo;
        this.title = title;
    }

    /**
     * Lookups run badgeDate, badgeRating, badgeSeasons, captionDescription, captionLogo,
     * captionTitle, and i follows each step. A null result throws with the resource name of the
     * step that failed, so a caption lacking both logo and title reports captionLogo. The
     * LinearLayout cast happens at construction, after all six lookups succeed.
     */
    public static LayoutHomeCarouselCaptionBinding bind(View rootView) {
        int i = R.id.badgeDate;
        TextView badgeDate = (TextView) ViewFinder.findChildViewById(rootView, R.id.badgeDate);
        if (badgeDate != null) {
            i = R.id.badgeRating;
            TextView badgeRating = (TextView) ViewFinder.findChildViewById(rootView, R.id.badgeRating);
            if (badgeRating != null) {
                i = R.id.badgeSeasons;
                TextView badgeSeasons = (TextView) ViewFinder.findChildViewById(rootView, R.id.badgeSeasons);
                if (badgeSeasons != null) {
                    i = R.id.captionDescription;
                    TextView description = (TextView) ViewFinder.findChildViewById(rootView, R.id.captionDescription);
                    if (description != null) {
                        i = R.id.captionLogo;
                        ImageView logo = (ImageView) ViewFinder.findChildViewById(rootView, R.id.captionLogo);
                        if (logo != null) {
                            i = R.id.captionTitle;
                            TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.captionTitle);
                            if (title != null) {
                                return new LayoutHomeCarouselCaptionBinding((LinearLayout) rootView, badgeDate, badgeRating, badgeSeasons, description, logo, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static LayoutHomeCarouselCaptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the layout; when attachToParent is true the root is added to
     * parent here, and bind always receives the caption root.
     */
    public static LayoutHomeCarouselCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_carousel_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
