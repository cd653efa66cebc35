/*
 * Wraps the item_series_episode layout. The inflate methods create the layout and pass its root to
 * bind. Bind requires seven child views: duration, image, image container, indicator, plot,
 * progress bar and title. Of these it keeps only the progress bar, so callers that need the other
 * views must look them up again from the root themselves.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemSeriesEpisodeBinding {
    /**
     * The one view this binding keeps. It is found under episodeProgressBar and typed only as
     * View, so callers cast it if they need a specific widget.
     */
    public final View progressBar;

    public ItemSeriesEpisodeBinding(View progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * The lookups run in a fixed order, and i is updated before each one, so the exception names
     * the first view that is absent. For example, with image and container present but the
     * indicator missing, the message uses the resource name of episodeIndicator and no later view
     * is checked. Only after all seven pass is the root cast to FrameLayout, which throws
     * ClassCastException for any other root type.
     */
    public static ItemSeriesEpisodeBinding bind(View rootView) {
        int i = R.id.episodeDuration;
        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.episodeDuration)) != null) {
            i = R.id.episodeImage;
            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.episodeImage)) != null) {
                i = R.id.episodeImageContainer;
                if (((FrameLayout) ViewFinder.findChildViewById(rootView, R.id.episodeImageContainer)) != null) {
                    i = R.id.episodeIndicator;
                    if (((TextView) ViewFinder.findChildViewById(rootView, R.id.episodeIndicator)) != null) {
                        i = R.id.episodePlot;
                        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.episodePlot)) != null) {
                            i = R.id.episodeProgressBar;
                            View progressBar = ViewFinder.findChildViewById(rootView, R.id.episodeProgressBar);
                            if (progressBar != null) {
                                i = R.id.episodeTitle;
                                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.episodeTitle)) != null) {
                                    FrameLayout rootView2 = (FrameLayout) rootView;
                                    return new ItemSeriesEpisodeBinding(progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemSeriesEpisodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root. When attachToParent is true the root is added to
     * parent here, and bind still receives the inflated root.
     */
    public static ItemSeriesEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_series_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
