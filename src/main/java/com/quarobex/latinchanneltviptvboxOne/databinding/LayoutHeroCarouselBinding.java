/*
 * Holds the two stacked hero images of the layout_hero_carousel layout and its FrameLayout root.
 * The inflate methods create the layout and pass the root to bind, which requires both images.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class LayoutHeroCarouselBinding {
    public final FrameLayout rootView;
    public final ImageView heroImageA;
    /**
     * Second image view, found under heroImageB. It is stored alongside heroImageA and the root
     * for the caller to use.
     */
    public final ImageView heroImageB;

    public LayoutHeroCarouselBinding(FrameLayout rootView, ImageView heroImageA, ImageView heroImageB) {
        this.rootView = rootView;
        this.heroImageA = heroImageA;
        this.heroImageB = heroImageB;
    }

    /**
     * The root is cast to FrameLayout before any lookup, so a root of another type throws
     * ClassCastException even when both images are present. After that, i tracks heroImageA then
     * heroImageB, so the exception names the first image that is missing.
     */
    public static LayoutHeroCarouselBinding bind(View rootView) {
        FrameLayout rootView2 = (FrameLayout) rootView;
        int i = R.id.heroImageA;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.heroImageA);
        if (imageView != null) {
            i = R.id.heroImageB;
            ImageView heroImageB = (ImageView) ViewFinder.findChildViewById(rootView, R.id.heroImageB);
            if (heroImageB != null) {
                return new LayoutHeroCarouselBinding(rootView2, imageView, heroImageB);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static LayoutHeroCarouselBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to parent only when attachToParent is true.
     */
    public static LayoutHeroCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_hero_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
